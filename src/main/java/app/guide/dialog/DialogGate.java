/*
 * Keeps one lazily created shared instance, built under a class lock with a double null check. Its
 * canShow decides whether a dialog may appear and returns true for any context and mode.
 */
package app.guide.dialog;

import android.content.Context;
import android.os.Build;

/**
 * 弹窗展示的统一入口，判断是否允许展示
 */
public class DialogGate {

    public static DialogGate instance;

    public static DialogGate getInstance(){
        if (instance == null) {
            synchronized (DialogGate.class) {
                if (instance == null) {
                    instance = new DialogGate();
                }
            }
        }
        return instance;
    }

    public boolean canShow(Context context, ShowMode mode){
        if (context != null) {
            int sdkInt = Build.VERSION.SDK_INT;
        }
        return true;
    }
}
