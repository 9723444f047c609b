/*
 * Links ScanningAnimator progress to the CPU screen. Each progress value, already capped at 1,
 * goes to the percent view. A finished cycle posts MSG_COOLED to the activity's handler after 100
 * ms.
 */
package cpu.ui;

import com.ex.cpu.CpuNormalActivity;

public class CpuPercentListener implements ScanningAnimator.Callback {

    public final CpuNormalActivity activity;

    public CpuPercentListener(CpuNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(float percent) {
        CpuNormalActivity.getPercentView(activity).setPercent(percent);
    }

    @Override
    public void onCycleFinished() {
        CpuNormalActivity.getHandler(activity).sendEmptyMessageDelayed(CpuNormalActivity.MSG_COOLED, 100);
    }
}
