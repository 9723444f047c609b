/*
 * Forwards the result view's finish event to CpuNormalActivity.handleResultFinish for the activity
 * given at construction.
 */
package cpu.ui;

import com.ex.cpu.CpuNormalActivity;
import com.special.widgets.view.result.NewRpResultView;

public class CpuFinishListener implements NewRpResultView.OnFinishListener {
    public final CpuNormalActivity activity;

    public CpuFinishListener(CpuNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        CpuNormalActivity.handleResultFinish(activity);
    }
}
