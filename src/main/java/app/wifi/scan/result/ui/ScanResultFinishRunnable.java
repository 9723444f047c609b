/*
 * Leaves the scan result screen by opening the splash page through PageRouter and then finishing
 * the activity.
 */
package app.wifi.scan.result.ui;

import app.navigation.PageRouter;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

public class ScanResultFinishRunnable implements Runnable {
    public final WifiScanResultActivity activity;

    public ScanResultFinishRunnable(WifiScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PageRouter.openSplashNoLauncher(activity);
        // A zero transition is set both before and after finish, so neither the splash launch nor
        // the close animates.
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
