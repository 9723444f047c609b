/*
 * When the result view's animation finishes, switches its view flipper to child 1 and then plays
 * the card panel's enter animation.
 */
package app.wifi.boost.ui;

import com.special.widgets.view.result.NewRpResultView;
import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class ResultAnimationListener implements NewRpResultView.OnAnimationFinishListener {

    public final WiFiBoostActivity activity;

    public ResultAnimationListener(WiFiBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        WiFiBoostActivity.getResultView(activity).viewFlipper.setDisplayedChild(1);
        WiFiBoostActivity.getResultView(activity).cardPanel.playEnterAnimation();
    }
}
