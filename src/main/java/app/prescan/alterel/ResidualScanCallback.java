package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.IResidualCallback;

/**
 * Reports residual items as type 1. Empty-folder findings are ignored.
 */
public class ResidualScanCallback extends IResidualCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public ResidualScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onFindEmptyFloder(String str, long j, boolean z, String str2) {
    }

    @Override
    public void onFindResidualItem(String str, String str2, boolean z, String str3) {
        // The arguments are swapped here: the second one is the name and the first is the path.
        // Size 0 forces a size lookup.
        AlteRelUtils.reportFoundItem(this.alteRelUtils, str2, str, 1, null, 0);
    }

    @Override
    public void onResidualScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "IResidualCallback.onResidualScanFinish()");
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public boolean onScanItem(String str, int i) {
        AlteRelUtils.onScanItem(this.alteRelUtils, str);
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "IResidualCallback.onStartScan(), i=" + i);
    }
}
