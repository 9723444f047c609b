/*
 * A Runnable tied to a PowerSavingActivity whose run method does nothing at all.
 */
package app.power.boost;

import com.special.power.PowerSavingActivity;

public class EmptyRunnable implements Runnable {
    public final PowerSavingActivity activity;

    public EmptyRunnable(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
