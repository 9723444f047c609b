/*
 * Schedules a Runnable for a View's next animation step. It uses View.postOnAnimation on Jelly
 * Bean and later, and a short postDelayed on older releases.
 */
package e.e.c.e.g.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@SuppressLint("NewApi")
public class PostOnAnimationCompat {

    public static void postOnAnimation(View v, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            JellyBean.postOnAnimation(v, r);
        } else {
            // Older releases lack postOnAnimation, so the runnable waits a fixed 16 ms instead.
            v.postDelayed(r, 0x10);
        }
    }

    /**
     * The nested class keeps the newer-API call out of the path that older releases run.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class JellyBean {
        public static void postOnAnimation(View view, Runnable runnable) {
            view.postOnAnimation(runnable);
        }
    }
}
