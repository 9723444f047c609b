/*
 * Forwards system cache scan events to AlteRelUtils as type 4. Progress becomes a scan-item
 * update, the finish event posts a finished notification, and the start event is only logged.
 */
package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.ISystemCacheCallback;

public class SystemCacheScanCallback extends ISystemCacheCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public SystemCacheScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onCacheScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "ISystemCacheCallback.onCacheScanFinish()");
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public void onFindCacheItem(String label, String pkg, long size) {
        // The package becomes the entry name and the label the scan item. With no path, no size is
        // measured and no path is added, so the reported size is used as given.
        AlteRelUtils.reportFoundItem(this.alteRelUtils, pkg, null, 4, label, size);
    }

    @Override
    public boolean onScanItem(String name, int index) {
        AlteRelUtils.onScanItem(this.alteRelUtils, name);
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "ISystemCacheCallback.onStartScan(), i=" + i);
    }
}
