package app.wifi.scan.result.ui;

import android.view.animation.AlphaAnimation;

public class FadeOutTask implements Runnable {
    public final SpeedTestPage owner;

    public FadeOutTask(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The icon's animation is cleared first. The dashboard then fades out over 1 s, and
        // FadeOutEndListener continues from there.
        SpeedTestPage.getWifiIcon(this.owner).clearAnimation();
        AlphaAnimation showUpAnimation = new AlphaAnimation(1.0F, 0.0F);
        showUpAnimation.setDuration(1000);
        showUpAnimation.setAnimationListener(new FadeOutEndListener(this));
        SpeedTestPage.getDashboardLayout(this.owner).startAnimation(showUpAnimation);
    }
}
