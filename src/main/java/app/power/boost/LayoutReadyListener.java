/*
 * Waits for the activity's content layout to finish its first global layout, then plays that
 * layout's entry animation.
 */
package app.power.boost;

import android.view.ViewTreeObserver;

import com.special.power.PowerSavingActivity;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PowerSavingActivity activity;

    public LayoutReadyListener(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters before animating, because global layout fires on every later layout pass and
        // would replay the animation.
        PowerSavingActivity.getContentLayout(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PowerSavingActivity.getContentLayout(this.activity).playEntryAnimation();
    }
}
