/*
 * When the result view's animation ends, switches its flipper to the child at index 1 and then
 * starts the animation of the result content.
 */
package privacy.check.ui;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;
import com.special.widgets.view.result.NewRpResultView;

/**
 * Listener for when the result view animation finishes.
 */
public class ResultViewFinishListener implements NewRpResultView.OnAnimationFinishListener {
    public final PrivacySecurityCheckActivity activity;

    public ResultViewFinishListener(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void onFinish() {
        // The flipper is switched before the content animation starts, so the animation plays on
        // the child being shown.
        PrivacySecurityCheckActivity.getResultView(activity).flipper.setDisplayedChild(1);
        PrivacySecurityCheckActivity.getResultView(activity).resultContent.startResultAnimation();
    }
}
