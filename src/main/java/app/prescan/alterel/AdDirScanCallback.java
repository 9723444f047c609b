/*
 * Forwards ad-directory scan events from the cleaner service into the shared AlteRelUtils. Each
 * directory found with a size is recorded as type 2, and each per-item progress event becomes a
 * scan-item update. The finish event posts a finished notification, the start event is only
 * logged, and name-only finds are dropped.
 */
package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.IAdDirCallback;

public class AdDirScanCallback extends IAdDirCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public AdDirScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onAdDirScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "IAdDirCallback.onAdDirScanFinish()");
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public void onFindAdDir(String name, String path) {
    }

    @Override
    public void onFindAdDirAndSize(String name, String path, long size) {
        AlteRelUtils.reportFoundItem(this.alteRelUtils, name, path, 2, null, size);
    }

    @Override
    public boolean onScanItem(String name, int index) {
        AlteRelUtils.onScanItem(this.alteRelUtils, name);
        // Every item gets the same false reply, whatever the name or index.
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "IAdDirCallback.onStartScan(), i=" + i);
    }
}
