/*
 * Forwards APK scan events to AlteRelUtils. Each file found is recorded as type 3 with the size
 * the service reports, the finish event posts a finished notification, and the start event is only
 * logged.
 */
package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.IApkCallback;

public class ApkScanCallback extends IApkCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public ApkScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onApkScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "IApkCallback.onApkScanFinish()");
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public void onFile(String name, String path, long size) {
        AlteRelUtils.reportFoundItem(this.alteRelUtils, name, path, 3, null, size);
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "IApkCallback.onStartScan(), i=" + i);
    }
}
