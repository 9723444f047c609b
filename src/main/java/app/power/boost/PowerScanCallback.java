/*
 * Receives scan events for PowerSavingActivity and acts only on the pre-finish and finish
 * callbacks. On pre-finish for scene FLAG_ONE, when process scanning is enabled, it wraps each
 * scanned process and stores the count. It keeps up to eight package names in the activity's
 * shared list and posts MSG_PROCESSES_FOUND. It then lets the activity count the result for any
 * scene and overrides the stored count when that count is nonzero. onScanFinish just forwards to
 * the activity.
 */
package app.power.boost;

import app.talvadex.model.ProcessInfo;
import boost.sdk.scan.ScanFlags;
import app.scanapi.ScanObserver;
import app.scantime.ScanDataHolder;


import com.special.power.PowerSavingActivity;

import java.util.ArrayList;
import java.util.List;

public class PowerScanCallback implements ScanObserver {
    public final PowerSavingActivity activity;

    public PowerScanCallback(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStart(int scene) {
    }

    @Override
    public void onScanPreFinish(int scene, Object result) {
        List<e.p.y.process.ProcessInfo> infoList;

        if (scene == ScanFlags.FLAG_ONE
                && PowerSavingActivity.isProcessScanEnabled(this.activity)
                && result != null
                && (result instanceof ScanDataHolder)) {
            List<ProcessInfo> processInfos;

            processInfos = ((ScanDataHolder) result).getItems();

            // A null item list returns here, before countScanResult, so neither message nor count
            // update happens.
            if (processInfos == null) {
                return;
            }
            infoList = new ArrayList<>();
            for (ProcessInfo processInfo : processInfos) {
                infoList.add(
                        new e.p.y.process.ProcessInfo(processInfo));
            }

            // The empty check only guards the count and names; MSG_PROCESSES_FOUND is still sent
            // for an empty list.
            if (!infoList.isEmpty()) {
                PowerSavingActivity.setProcessCount(this.activity, infoList.size());
                for (e.p.y.process.ProcessInfo s : infoList) {
                    // The cap applies to the shared list, so names kept from an earlier call count
                    // toward the eight.
                    if (PowerSavingActivity.getPackageNames(this.activity).size() >= 8) {
                        break;
                    }
                    PowerSavingActivity.getPackageNames(this.activity).add(
                            s.getPackageName());
                }
            }

            PowerSavingActivity.getHandler(this.activity).sendEmptyMessage(PowerSavingActivity.MSG_PROCESSES_FOUND);
        }
        // Runs for every scene, and may replace the process count set above with the activity's
        // own count.
        int ret = this.activity.countScanResult(scene, result);
        if (ret != 0) {
            PowerSavingActivity.setProcessCount(this.activity, ret);
        }
    }

    @Override
    public void onScanProgress(int scene, Object result) {
    }

    @Override
    public void onScanFinish(int scene, Object result) {
        PowerSavingActivity.onScanFinished(this.activity);
    }
}
