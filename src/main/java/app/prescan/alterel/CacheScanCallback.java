/*
 * Forwards cache scan events to AlteRelUtils. Found items are recorded as type 0, progress becomes
 * a scan-item update, the finish event posts a finished notification, and the start event is only
 * logged.
 */
package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.ICacheCallback;

public class CacheScanCallback extends ICacheCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public CacheScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onCacheScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "ICacheCallback.onCacheScanFinish()");
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public void onFindCacheItem(String name, String path, String item, boolean checked, String pkg, String desc) {
        // The size is passed as 0, so updateProgress measures the path through pathCalcSize. The
        // item string becomes the scan item, and the checked flag, package and description are not
        // used.
        AlteRelUtils.reportFoundItem(this.alteRelUtils, name, path, 0, item, 0);
    }

    @Override
    public boolean onScanItem(String name, int index) {
        AlteRelUtils.onScanItem(this.alteRelUtils, name);
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "ICacheCallback.onStartScan(), i=" + i);
    }
}
