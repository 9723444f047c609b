package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.ICacheCallback;

/**
 * Reports cache items as type 0 with size 0, so each size is computed from the path.
 */
public class CacheScanCallback extends ICacheCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public CacheScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onCacheScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "ICacheCallback.onCacheScanFinish()");
        // Posts a finished notification for this scanner alone, without waiting for the other
        // scanners.
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public void onFindCacheItem(String str, String str2, String str3, boolean z, String str4, String str5) {
        // The first argument becomes the name, the second the path, and the third the scan item.
        // The remaining arguments are dropped.
        AlteRelUtils.reportFoundItem(this.alteRelUtils, str, str2, 0, str3, 0);
    }

    @Override
    public boolean onScanItem(String str, int i) {
        AlteRelUtils.onScanItem(this.alteRelUtils, str);
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "ICacheCallback.onStartScan(), i=" + i);
    }
}
