/*
 * When the scan view reports that its scan has finished, restarts the activity's ScanningAnimator
 * from zero progress by stopping it and then starting it. Nothing happens when no animator exists.
 */
package cpu.ui;

import com.ex.cpu.CpuNormalActivity;
import com.ex.cpu.ScanningCpuView;

public class CpuScanListener implements ScanningCpuView.ScanListener {
    public final CpuNormalActivity activity;

    public CpuScanListener(CpuNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanFinished() {
        if (CpuNormalActivity.getScanningAnimator(activity) != null) {
            CpuNormalActivity.getScanningAnimator(activity).stopAnimation();
            CpuNormalActivity.getScanningAnimator(activity).startAnimation();
        }
    }
}
