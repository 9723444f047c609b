/*
 * When run, and only if the fragment's showing flag is set, shows scan done, then the finish view,
 * then the result, in that order.
 */
package app.boost.scan;

public class RestartScanRunnable implements Runnable
{
    public final WiFiBoostScanFragment owner;

    public RestartScanRunnable(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (owner.showing) {
            WiFiBoostScanFragment.runShowScanDone(owner);
            WiFiBoostScanFragment.runShowFinishView(owner);
            WiFiBoostScanFragment.runShowResult(owner);
        }
    }
}
