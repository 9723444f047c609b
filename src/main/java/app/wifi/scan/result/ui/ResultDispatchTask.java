/*
 * Runnable that routes a finished risk scan. With any risk counted, it gives the result to the
 * result page and shows page 2; with none, it shows the no-risk page. In both cases
 * incrementScanAnimationTimes is then called on WifiConfig.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;
import app.wifi.WifiConfig;
import wifi.risk.scan.RiskGroups;

public class ResultDispatchTask implements Runnable {
    public final ScanResultHandler owner;
    public final RiskGroups result;

    public ResultDispatchTask(ScanResultHandler owner, RiskGroups result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.countAll() > 0) {
            WifiScanResultActivity.getResultPage(owner.activity).setScanResult(result);
            owner.activity.showPage(2);
        } else {
            WifiScanResultActivity.showNoRiskPage(owner.activity);
        }
        WifiConfig.getInstance().incrementScanAnimationTimes();
    }
}
