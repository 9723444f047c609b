/*
 * Bridges ScanAnimator progress to the fragment. Each reported fraction, already capped at 1, is
 * wrapped in a new ProgressInfo and sent as message 2 to the fragment's handler. Completion is
 * ignored here.
 */
package security.scan;

import com.ex.security.SecurityTimeWallFragment;

public class ScanProgressReporter implements ScanAnimator.ProgressListener {
    public final SecurityTimeWallFragment fragment;

    public ScanProgressReporter(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // security.scan.ScanAnimator.ProgressListener
    public void onProgress(float progress) {
        SecurityTimeWallFragment.ProgressInfo info = this.fragment.new ProgressInfo();
        // Converts the 0-to-1 fraction into a percentage, so 0.5 becomes 50.0 and the cap of 1
        // becomes 100.
        info.percent = progress * 100.0f;
        SecurityTimeWallFragment.getHandler(this.fragment).obtainMessage(2, info).sendToTarget();
    }

    @Override // security.scan.ScanAnimator.ProgressListener
    public void onScanComplete() {
    }
}
