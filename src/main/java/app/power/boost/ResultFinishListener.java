/*
 * Callback from the result view that asks the activity to handle the result by queuing MSG_RESULT
 * on its handler.
 */
package app.power.boost;

import com.special.power.PowerSavingActivity;
import com.special.widgets.view.result.NewRpResultView;

public class ResultFinishListener implements NewRpResultView.FinishCallback {
    public final PowerSavingActivity activity;

    public ResultFinishListener(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Sends the same MSG_RESULT that BoostCompleteListener sends.
        PowerSavingActivity.getHandler(this.activity).sendEmptyMessage(PowerSavingActivity.MSG_RESULT);
    }
}
