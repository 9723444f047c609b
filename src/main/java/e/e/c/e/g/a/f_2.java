package e.e.c.e.g.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@SuppressLint("NewApi")
public class f_2 {

    /**
     * On API 16+ r runs on the next animation frame; otherwise it runs after 0x10 = 16 ms.
     */
    public static void a(View v, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            a_2.a(v, r);
        } else {
            v.postDelayed(r, 0x10);
        }
    }

    /**
     * Holds the API 16 call apart and is reached only when the SDK check passes.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class a_2 {
        public static void a(View view, Runnable runnable) {
            view.postOnAnimation(runnable);
        }
    }
}
