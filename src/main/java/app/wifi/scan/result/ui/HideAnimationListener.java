package app.wifi.scan.result.ui;

import android.view.View;
import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {
    public final FadeOutRunnable owner;

    public HideAnimationListener(FadeOutRunnable callback) {
        this.owner = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without GONE the layout would return to full opacity after the fade, and
        // both views must be gone before the strength phase starts.
        this.owner.page.strengthTestLayout.setVisibility(View.GONE);
        this.owner.page.strengthTestResult.setVisibility(View.GONE);
        this.owner.page.showSpeedTestPhase();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
