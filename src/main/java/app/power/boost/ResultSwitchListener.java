/*
 * Callback from the result view that flips the content layout to its second child and then starts
 * the result view's animation.
 */
package app.power.boost;

import com.special.power.PowerSavingActivity;
import com.special.widgets.view.result.NewRpResultView;

public class ResultSwitchListener implements NewRpResultView.SwitchCallback {
    public final PowerSavingActivity activity;

    public ResultSwitchListener(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Switches to child index 1 first, so the animation plays on the view that is now shown.
        PowerSavingActivity.getContentLayout(this.activity).viewFlipper.setDisplayedChild(1);
        PowerSavingActivity.getContentLayout(this.activity).resultView.playAnimation();
    }
}
