/*
 * Runnable that stops the Wi-Fi icon's animation and fades the whole dashboard layout from opaque
 * to transparent over one second. FadeOutEndListener takes over when the fade ends.
 */
package app.wifi.scan.result.ui;

import android.view.animation.AlphaAnimation;

public class FadeOutTask implements Runnable {
    public final SpeedTestPage owner;

    public FadeOutTask(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.wifiIcon.clearAnimation();
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.setAnimationListener(new FadeOutEndListener(this));
        this.owner.dashboardLayout.startAnimation(fadeOutAnimation);
    }
}
