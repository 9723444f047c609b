package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

public class ProgressUpdateRunnable implements Runnable {
    public final ProgressListener owner;
    public final int center;
    public final int edge;

    public ProgressUpdateRunnable(ProgressListener owner, int center, int edge) {
        this.owner = owner;
        this.center = center;
        this.edge = edge;
    }

    /**
     * Applies the captured center and edge colours on the UI thread, passing both unchanged to
     * the animator.
     */
    @Override
    public void run() {
        WifiScanResultActivity.getProgressAnimator(owner.activity).update(center, edge);
    }
}
