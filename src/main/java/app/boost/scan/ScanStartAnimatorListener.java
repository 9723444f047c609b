/*
 * When the scan animation starts, records the start time. If the fragment reports it is stopped,
 * it begins the network check; otherwise it sets the scan level to zero and posts finish at once.
 */
package app.boost.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ScanStartAnimatorListener extends AnimatorListenerAdapter
{
    public final WiFiBoostScanFragment owner;

    public ScanStartAnimatorListener(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        // The timestamp is set before either branch, so both paths have a start time.
        WiFiBoostScanFragment.setStartTime(owner, System.currentTimeMillis());

        if (WiFiBoostScanFragment.isStopped(owner)) {
            WiFiBoostScanFragment.runStartNetworkCheck(owner);
        } else {
            WiFiBoostScanFragment.updateScanLevel(0);
            WiFiBoostScanFragment.runPostFinish(owner);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {}
}
