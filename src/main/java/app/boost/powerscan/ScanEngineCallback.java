/*
 * Handles the local phase of a scan and fills the shared package map. Progress events add one
 * freshly built entry per model. Pre-finish rebuilds and prunes the map from the full list and
 * keeps a snapshot in mResult. Finish refreshes memory and labels, optionally records the scan
 * time and caches mResult, then notifies the listener. mResult gets its items only in
 * onScanPreFinish, so the finish notification carries whatever pre-finish stored.
 */
package app.boost.powerscan;

import android.util.Log;

import app.cache2.DataCache;
import app.scantime.ScanDataHolder;
import app.scantime.ScanTimeUtil;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.ProcessResult;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BoostScanEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.talvadex.model.ProcessInfo;

public class ScanEngineCallback implements BoostScanEngine.IScanEngineCallback {
    public final PowerScanner mScanner;
    public final HashMap<String, ProcessInfo> mProcDatas;
    /**
     * The same holder is given to the listener at pre-finish and at finish and is the object that
     * gets cached.
     */
    public final ScanDataHolder mResult;
    public final boolean mShouldCache;
    /**
     * Set only in onScanPreFinish and logged at finish.
     */
    public int nCount;

    public ScanEngineCallback(PowerScanner powerScanner, HashMap<String, ProcessInfo> map, boolean shouldCache) {
        this.mScanner = powerScanner;
        this.mProcDatas = map;
        this.mShouldCache = shouldCache;
        this.mResult = new ScanDataHolder();
        this.nCount = 0;
    }

    @Override
    public void onScanStart(int type) {
        if (PowerScanner.getListener(this.mScanner) != null) {
            PowerScanner.getListener(this.mScanner).onScanStart(PowerScanner.getConfig(this.mScanner).scanType);
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "scanPower, local_onScanStart:" + PowerScanner.getConfig(this.mScanner).scanType);
        }
    }

    @Override
    public void onScanFinish(int type, Object arg) {
        if (arg != null && (arg instanceof ProcessResult)) {
            List<ProcessModel> models = ((ProcessResult) arg).getData();
            // The lock is needed because ScanTaskCallback reads and changes the same map from its
            // own callbacks.
            synchronized (this.mProcDatas) {
                boolean fillDisplayName = true;
                if (PowerScanner.getConfig(this.mScanner) != null) {
                    fillDisplayName = PowerScanner.getConfig(this.mScanner).enableNotify;
                }
                // The snapshot list built at pre-finish holds references to the same ProcessInfo
                // objects, so the memory and label updates made here show up in mResult's items.
                BoostScanUtils.updateResults(this.mProcDatas, models, fillDisplayName, PowerScanner.getScanType(this.mScanner));
            }
        }
        if (this.mShouldCache) {
            ScanTimeUtil.recordScan(PowerScanner.getConfig(this.mScanner).scanType);
            DataCache.getInstance().setValue(PowerScanner.getConfig(this.mScanner).scanType, this.mResult);
        }
        if (PowerScanner.getListener(this.mScanner) != null) {
            PowerScanner.getListener(this.mScanner).onScanFinish(PowerScanner.getConfig(this.mScanner).scanType, this.mResult);
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "scanPower, local_onScanFinish:" + this.nCount);
        }
    }

    @Override
    public void onScanProgress(int type, Object arg) {
        if (arg != null && (arg instanceof ProcessModel)) {
            ProcessInfo item = BoostScanUtils.createResult((ProcessModel) arg, PowerScanner.getScanType(this.mScanner));
            if (item != null) {
                synchronized (this.mProcDatas) {
                    // Keyed by the package name copied from the model. A second event for the same
                    // package replaces the earlier entry.
                    this.mProcDatas.put(item.getPackageName(), item);
                }
                if (PowerScanner.getListener(this.mScanner) != null) {
                    PowerScanner.getListener(this.mScanner).onScanProgress(PowerScanner.getConfig(this.mScanner).scanType, item);
                }
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "scanPower, local_onScanProgress:" + item.getPackageName() + ", from:" + item.getLevel());
                }
            }
        }
    }

    @Override
    public void onScanPreFinish(int type, Object arg) {
        // Stays empty when arg is not a ProcessResult, so the holder then publishes no items.
        List<ProcessInfo> items = new ArrayList();
        if (arg != null && (arg instanceof ProcessResult)) {
            List<ProcessModel> models = ((ProcessResult) arg).getData();
            synchronized (this.mProcDatas) {
                BoostScanUtils.mergeAndPrune(this.mProcDatas, models, PowerScanner.getScanType(this.mScanner));
                // The values are copied into a new list while the lock is held, so the listener
                // gets a fixed list rather than a live view of the map.
                items.addAll(this.mProcDatas.values());
            }
        }
        this.mResult.setScanType(type);
        this.mResult.setItems(items);
        if (PowerScanner.getListener(this.mScanner) != null) {
            PowerScanner.getListener(this.mScanner).onScanPreFinish(PowerScanner.getConfig(this.mScanner).scanType, this.mResult);
        }
        this.nCount = items.size();
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "scanPower, local_onScanPreFinish:" + this.nCount);
        }
    }
}
