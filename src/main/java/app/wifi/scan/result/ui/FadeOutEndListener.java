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
        // After the 1 s fade these three views are hidden, and only then does the speed phase
        // begin.
        SpeedTestPage.getSafetyCheckView(this.owner.owner).setVisibility(View.GONE);
        SpeedTestPage.getWifiIcon(this.owner.owner).setVisibility(View.GONE);
        SpeedTestPage.getDashBg(this.owner.owner).setVisibility(View.GONE);
        SpeedTestPage.callShowSpeedPhase(this.owner.owner);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
