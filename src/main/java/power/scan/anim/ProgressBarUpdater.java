/*
 * Wraps a width refresh of the given battery progress bar in a Runnable, so the refresh happens
 * whenever, and on whichever thread, the Runnable is run.
 */
package power.scan.anim;

import com.special.power.view.BatteryProgressBar;

/**
 * Runnable that updates the progress bar.
 */
public class ProgressBarUpdater implements Runnable {
    public final BatteryProgressBar progressBar;

    public ProgressBarUpdater(BatteryProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        BatteryProgressBar.refreshWidth(progressBar);
    }
}
