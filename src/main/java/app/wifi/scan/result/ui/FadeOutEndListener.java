/*
 * Completion listener for the dashboard fade-out started by FadeOutTask. When the fade ends it
 * hides the safety check view, the Wi-Fi icon and the dash background, then moves the page to the
 * strength test phase.
 */
package app.wifi.scan.result.ui;

import android.view.View;
import android.view.animation.Animation;

public class FadeOutEndListener implements Animation.AnimationListener {
    public final FadeOutTask owner;

    public FadeOutEndListener(FadeOutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.owner.safetyCheckView.setVisibility(View.GONE);
        this.owner.owner.wifiIcon.setVisibility(View.GONE);
        this.owner.owner.dashBg.setVisibility(View.GONE);
        this.owner.owner.showStrengthTestPhase();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
