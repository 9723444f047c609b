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
        // Sends the same message 1 that BoostCompleteListener sends.
        PowerSavingActivity.getHandler(this.activity).sendEmptyMessage(1);
    }
}
