/*
 * A scan step that, when executed, tells PowerSavingActivity the boost has finished and then
 * queues MSG_RESULT on the activity's handler, so that the result is handled later on the
 * handler's thread.
 */
package app.power.boost;

import power.scan.anim.ScanStep;

import com.special.power.PowerSavingActivity;

public class BoostCompleteListener implements ScanStep {
    public final PowerSavingActivity activity;

    public BoostCompleteListener(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Runs the activity's finish step before sending MSG_RESULT to its handler.
        PowerSavingActivity.onBoostFinished(this.activity);
        PowerSavingActivity.getHandler(this.activity).sendEmptyMessage(PowerSavingActivity.MSG_RESULT);
    }
}
