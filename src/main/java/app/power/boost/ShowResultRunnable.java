/*
 * A Runnable that starts the scanning layout's progress animation, if the activity still has that
 * layout.
 */
package app.power.boost;

import com.special.power.PowerSavingActivity;

public class ShowResultRunnable implements Runnable {
    public final PowerSavingActivity activity;

    public ShowResultRunnable(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checks for null so that running after the layout is gone does nothing instead of
        // failing.
        if (PowerSavingActivity.getScanningLayout(this.activity) != null) {
            PowerSavingActivity.getScanningLayout(this.activity).animateProgress();
        }
    }
}
