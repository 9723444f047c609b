/*
 * Runs the activity's scan; ScanThreadRunnable starts it on a new Thread, so runScan never runs on
 * the caller's thread.
 */
package privacy.check.ui;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

public class ScanStartRunnable implements Runnable {

    public final ScanThreadRunnable host;

    public ScanStartRunnable(ScanThreadRunnable scanThreadRunnable) {
        this.host = scanThreadRunnable;
    }

    @Override
    public void run() {
        PrivacySecurityCheckActivity.runScan(this.host.activity);
    }
}
