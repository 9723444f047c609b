/*
 * Passes the scan progress view's finish callback on to the fragment, which runs its warn-help
 * step when the progress completes.
 */
package app.boost.scan;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ProgressFinishListener implements WiFiBoostScanProgressView.OnProgressFinishListener
{
    public final WiFiBoostScanFragment owner;

    public ProgressFinishListener(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onProgressFinish()
    {
        WiFiBoostScanFragment.runShowWarnHelp(owner);
    }
}
