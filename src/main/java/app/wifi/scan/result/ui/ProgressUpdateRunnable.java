package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

public class ProgressUpdateRunnable implements Runnable {
    public final ProgressListener owner;
    public final int progress;
    public final int total;

    public ProgressUpdateRunnable(ProgressListener owner, int progress, int total) {
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }

    /**
     * Applies the captured progress and total on the UI thread, passing both unchanged to the
     * animator.
     */
    @Override
    public void run() {
        WifiScanResultActivity.getProgressAnimator(owner.activity).update(progress, total);
    }
}
