/*
 * Handles the confirm button of the stop dialog. It turns off the safe-scan setting, notifies the
 * controller's finish callback when one is set, and then dismisses the dialog.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.wifi.WifiConfig;

/**
 * WiFi安全扫描结果页停止扫描按钮点击监听器
 */
public class ScanStopClickListener implements View.OnClickListener {

    public final ScanResultController resultController;

    public ScanStopClickListener(ScanResultController resultController) {
        this.resultController = resultController;
    }

    @Override
    public void onClick(View v) {
        WifiConfig.getInstance().setSafeScanSwitch(false);
        if (resultController.finishCallback != null) {
            resultController.finishCallback.onFinish();
        }
        // The dialog is dismissed last, and it is dismissed even when there is no finish callback.
        resultController.stopDialog.dismiss();
    }
}
