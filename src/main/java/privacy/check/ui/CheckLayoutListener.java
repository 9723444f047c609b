/*
 * Starts the result view's scan animation after the view's first layout pass.
 */
package privacy.check.ui;

import android.view.ViewTreeObserver;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

/**
 * Starts the result view's scan animation once it has been laid out.
 */
public class CheckLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PrivacySecurityCheckActivity activity;

    public CheckLayoutListener(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself before starting, so later layout passes don't start the animation
        // again.
        PrivacySecurityCheckActivity.getResultView(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PrivacySecurityCheckActivity.getResultView(activity).startScanAnimation();
    }
}
