/*
 * Starts a 300 ms alpha animation from opaque to transparent on the fragment's safe-check layout.
 * The layout's visibility is not changed here.
 */
package app.boost.scan;

import android.view.animation.AlphaAnimation;

public class FadeOutRunnable implements Runnable
{
    public final WiFiBoostScanFragment owner;

    public FadeOutRunnable(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(300L);
        WiFiBoostScanFragment.getSafeCheckLayout(owner).startAnimation(aa);
    }
}
