/*
 * Panel listener for a cancel report. It switches the fragment's scan animator, if there is one,
 * to mode 7, then closes the scan through the fragment.
 */
package security.scan;

import com.ex.security.SecurityTimeWallFragment;

public class ScanCompleteCallback implements ScanPanel.ScanPanelListener {
    public final SecurityTimeWallFragment fragment;

    public ScanCompleteCallback(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // security.scan.ScanPanel.ScanPanelListener
    public void onCancelScan() {
        if (SecurityTimeWallFragment.getScanAnimator(this.fragment) != null) {
            // Mode 7 makes the ticker use six times fastSpeed from its next frame, which finishes
            // the remaining progress quickly.
            SecurityTimeWallFragment.getScanAnimator(this.fragment).setMode(7);
        }
        SecurityTimeWallFragment.closeScan(this.fragment);
    }
}
