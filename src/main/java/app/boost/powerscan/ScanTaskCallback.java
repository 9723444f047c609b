/*
 * Handles the cloud phase of a scan. Each progress event updates the matching entry in the shared
 * map through BoostScanUtils.updateExisting and keeps the updated entry in mCloudItems. Pre-finish
 * publishes that list in mResult, and finish passes the same holder on. Events go to the
 * ScanConfig's own listener, not the scanner's ScanEventListener, and each notification is skipped
 * when config or listener is null.
 */
package app.boost.powerscan;

import android.util.Log;

import app.talvadex.model.ProcessInfo;
import app.scantime.ScanDataHolder;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BoostScanTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanTaskCallback implements BoostScanTask.IScanTaskCallback {
    public final PowerScanner mScanner;
    /**
     * A plain list with no duplicate check, so a package reported twice by the cloud appears
     * twice.
     */
    public final List<ProcessInfo> mCloudItems;
    public final HashMap<String, ProcessInfo> mProcDatas;
    public final ScanDataHolder mResult;

    public ScanTaskCallback(PowerScanner powerScanner, HashMap<String, ProcessInfo> map) {
        this.mScanner = powerScanner;
        this.mProcDatas = map;
        this.mCloudItems = new ArrayList();
        this.mResult = new ScanDataHolder();
    }

    @Override
    public void onScanStart() {
        if (!(PowerScanner.getConfig(this.mScanner) == null || PowerScanner.getConfig(this.mScanner).listener == null)) {
            PowerScanner.getConfig(this.mScanner).listener.onScanStart();
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "scanPower, cloud_onScanStart");
        }
    }

    @Override
    public void onScanFinish(Object arg) {
        if (!(PowerScanner.getConfig(this.mScanner) == null || PowerScanner.getConfig(this.mScanner).listener == null)) {
            // Passes the holder filled at pre-finish. If pre-finish never ran, the holder has no
            // items set.
            PowerScanner.getConfig(this.mScanner).listener.onScanFinish(this.mResult);
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "scanPower, cloud_onScanFinish:" + this.mCloudItems.size());
        }
    }

    @Override
    public void onScanProgress(Object arg) {
        if (arg != null && (arg instanceof ProcessModel)) {
            ProcessInfo item;
            synchronized (this.mProcDatas) {
                // Only the map lookup and update run under the lock. The list append and the
                // listener call happen after it is released.
                item = BoostScanUtils.updateExisting(this.mProcDatas, (ProcessModel) arg);
            }
            // A null result means the package is not in the local map, and that cloud result is
            // ignored.
            if (item != null) {
                this.mCloudItems.add(item);
                if (!(PowerScanner.getConfig(this.mScanner) == null || PowerScanner.getConfig(this.mScanner).listener == null)) {
                    PowerScanner.getConfig(this.mScanner).listener.onScanProgress(item);
                }
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "scanPower, cloud_onScanProgress:" + item.getPackageName() + ", checkReason:" + item.getCheckReason() + ", cloudCheckReason:" + (item.getAppLabel() != null ? item.getAppLabel() : ""));
                }
            }
        }
    }

    @Override
    public void onScanPreFinish(Object arg) {
        this.mResult.setScanType(PowerScanner.getConfig(this.mScanner).scanType);
        // The holder is given the list object itself, not a copy made here.
        this.mResult.setItems(this.mCloudItems);
        if (!(PowerScanner.getConfig(this.mScanner) == null || PowerScanner.getConfig(this.mScanner).listener == null)) {
            PowerScanner.getConfig(this.mScanner).listener.onScanPreFinish(this.mResult);
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "scanPower, cloud_onScanPreFinish:" + this.mCloudItems.size());
        }
    }
}
