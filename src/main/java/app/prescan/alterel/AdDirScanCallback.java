package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.IAdDirCallback;

/**
 * Reports ad directories as type 2. Only the variant that carries a size is recorded.
 */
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
    public void onFindAdDir(String str, String str2) {
    }

    @Override
    public void onFindAdDirAndSize(String str, String str2, long j) {
        // The size comes from the SDK. It is recomputed only when the SDK reports 0.
        AlteRelUtils.reportFoundItem(this.alteRelUtils, str, str2, 2, null, j);
    }

    @Override
    public boolean onScanItem(String str, int i) {
        AlteRelUtils.onScanItem(this.alteRelUtils, str);
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "IAdDirCallback.onStartScan(), i=" + i);
    }
}
