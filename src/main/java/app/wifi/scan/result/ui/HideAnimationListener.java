package app.wifi.scan.result.ui;

import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {
    public final FadeOutRunnable owner;

    public HideAnimationListener(FadeOutRunnable callback) {
        this.owner = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE. Without it the layout would return to full opacity after the fade, and
        // both views must be gone before the strength phase starts.
        SpeedTestPage.getStrengthTestLayout(this.owner.page).setVisibility(8);
        SpeedTestPage.getStrengthResultText(this.owner.page).setVisibility(8);
        SpeedTestPage.callShowStrengthPhase(this.owner.page);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
