/*
 * Opens the risk detail screen for a tapped result card. Before launching, it records the card and
 * its risky count on the owning controller and publishes the card through the ScanHolder
 * singleton.
 */
package app.wifi.scan.result.ui;

import android.content.Intent;
import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultDetailActivity;

import app.launcher.ActivityLauncher;
import wifi.risk.scan.RiskPage;
import wifi.risk.scan.ScanHolder;

/**
 * WiFi安全扫描结果卡片点击监听器
 */
public class ResultCardClickListener implements View.OnClickListener {

    public final RiskPage riskPage;
    public final ScanResultController.ResultListAdapter adapter;

    public ResultCardClickListener(ScanResultController.ResultListAdapter adapter, RiskPage riskPage) {
        this.adapter = adapter;
        this.riskPage = riskPage;
    }

    @Override
    public void onClick(View v) {
        // A card whose getItems() list is empty is ignored, so no state changes and nothing
        // launches.
        if (!riskPage.getItems().isEmpty()) {
            adapter.controller.selectedCard = riskPage;
            adapter.controller.selectedRiskCount = riskPage.countRisky();
            ScanHolder.getInstance().setRiskPage(riskPage);
            // Request code 0 is the case that ScanResultController.onActivityResult handles by
            // recounting the marked items.
            ActivityLauncher.launch(adapter.controller.activity,
                    new Intent(adapter.controller.activity, WifiScanResultDetailActivity.class), 0);
        }
    }
}
