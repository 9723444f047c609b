package app.screen;

import android.content.Context;
import android.util.DisplayMetrics;

import com.special.base.application.BaseApplication;

/**
 * The application's display size, and the status bar's height.
 */
public class DisplayUtil {

    private static final DisplayUtil instance = new DisplayUtil();

    public static DisplayUtil getInstance() {
        return instance;
    }

    private DisplayMetrics metrics() {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
