/*
 * When the result view's animation ends, switches its ViewFlipper to the second child (index 1)
 * and shows the result card. A step is skipped when its view is null.
 */
package cpu.ui;

import com.ex.cpu.CpuNormalActivity;
import com.special.widgets.view.result.NewRpResultView;

public class CpuResultFinishListener implements NewRpResultView.OnAnimationFinishListener {
    public final CpuNormalActivity activity;

    public CpuResultFinishListener(CpuNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (CpuNormalActivity.getResultView(activity) != null) {
            CpuNormalActivity.getResultView(activity).viewFlipper.setDisplayedChild(1);
            if (CpuNormalActivity.getResultView(activity).resultCard != null) {
                CpuNormalActivity.getResultView(activity).resultCard.show();
            }
        }
    }
}
