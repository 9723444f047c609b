/*
 * One-shot global-layout callback that starts the activity's result animation once the view tree
 * has been laid out.
 */
package app.clean;

import android.view.ViewTreeObserver;

import com.special.clean.CleanGarbageActivity;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    //  Fields...
    public final CleanGarbageActivity activity;

    //  Constructor.
    public LayoutReadyListener(CleanGarbageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // It unregisters itself first because global layout fires again on later passes, and
        // staying registered would restart the animation each time.
        CleanGarbageActivity.getResultView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        CleanGarbageActivity.getResultView(activity).startResultAnimation();
    }
}
