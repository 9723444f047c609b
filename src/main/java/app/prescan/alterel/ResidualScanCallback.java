/*
 * Forwards residual-file scan events to AlteRelUtils. Residual items are recorded as type 1,
 * progress becomes a scan-item update, the finish event posts a finished notification, and the
 * start event is only logged.
 */
package app.prescan.alterel;

import app.screen.Logger2;

import com.alterel.sdk.IResidualCallback;

public class ResidualScanCallback extends IResidualCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public ResidualScanCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onFindEmptyFloder(String path, long size, boolean checked, String desc) {
    }

    @Override
    public void onFindResidualItem(String path, String name, boolean checked, String pkg) {
        // The callback's order is path then name, but the helper takes name then path. Size 0
        // makes updateProgress measure the path.
        AlteRelUtils.reportFoundItem(this.alteRelUtils, name, path, 1, null, 0);
    }

    @Override
    public void onResidualScanFinish() {
        Logger2.debug("PreScanService-AlteRelUtils", "IResidualCallback.onResidualScanFinish()");
        AlteRelUtils.finishScan(this.alteRelUtils);
    }

    @Override
    public boolean onScanItem(String name, int index) {
        AlteRelUtils.onScanItem(this.alteRelUtils, name);
        return false;
    }

    @Override
    public void onStartScan(int i) {
        Logger2.debug("PreScanService-AlteRelUtils", "IResidualCallback.onStartScan(), i=" + i);
    }
}
