/*
 * Fragment message handler, dispatched on message.what. 1 applies the color in arg1 to the host
 * activity's header, status bar and navigation bar and to the scan panel. 2 passes a ProgressInfo
 * to updateProgress unless the fragment is stopped. 3 unfreezes the scan animator's ticker, and 4
 * asks the fragment to check the scan result. ScanProgressCallback sends 1 and
 * ScanProgressReporter sends 2.
 */
package security.scan;

import android.os.Handler;
import android.os.Message;

import com.ex.security.SecurityTimeWallFragment;

public class TimeWallHandler extends Handler {
    public final SecurityTimeWallFragment fragment;

    public TimeWallHandler(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The activity and the panel are checked separately, so either one is recolored
                // even when the other is null.
                if (SecurityTimeWallFragment.getHostActivity(this.fragment) != null) {
                    SecurityTimeWallFragment.getHostActivity(this.fragment).setHeaderColor(message.arg1);
                    SecurityTimeWallFragment.getHostActivity(this.fragment).setStatusBarColor(message.arg1);
                    SecurityTimeWallFragment.getHostActivity(this.fragment).setNavigationBarColor(message.arg1);
                }
                if (SecurityTimeWallFragment.getScanPanel(this.fragment) != null) {
                    SecurityTimeWallFragment.getScanPanel(this.fragment).setPanelColor(message.arg1);
                    break;
                }
                break;
            case 2:
                // Once the fragment is stopped, progress messages return early, so queued updates
                // are dropped and do not reach super.handleMessage.
                if (!SecurityTimeWallFragment.isStopped(this.fragment)) {
                    SecurityTimeWallFragment.updateProgress(this.fragment, (SecurityTimeWallFragment.ProgressInfo) message.obj);
                    break;
                } else {
                    return;
                }
            case 3:
                if (SecurityTimeWallFragment.getScanAnimator(this.fragment) != null) {
                    // Reverses the freeze set by ScanAnimator.onScanComplete, so progress advances
                    // again.
                    SecurityTimeWallFragment.getScanAnimator(this.fragment).startTicker();
                    break;
                }
                break;
            case 4:
                SecurityTimeWallFragment.checkScanResult(this.fragment);
                break;
        }
        super.handleMessage(message);
    }
}
