/*
 * Chains animations. When the animation this listener is attached to ends, the fragment's rotation
 * is started; start and repeat events are ignored.
 */
package app.boost.scan;

import android.view.animation.Animation;

public class ScanAnimationListener implements Animation.AnimationListener
{
    public final WiFiBoostScanFragment owner;

    public ScanAnimationListener(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        WiFiBoostScanFragment.runStartRotation(owner);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
