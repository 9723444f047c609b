/*
 * Fades the fragment's scan layout in over 300 ms. The layout is made visible first, then an alpha
 * animation from fully transparent to opaque is started on it.
 */
package app.boost.scan;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class FadeInRunnable implements Runnable
{
    public final WiFiBoostScanFragment owner;

    public FadeInRunnable(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(300L);
        WiFiBoostScanFragment.getScanLayout(owner).setVisibility(View.VISIBLE);
        WiFiBoostScanFragment.getScanLayout(owner).startAnimation(aa);
    }
}
