package com.special.wifi.lib.antivirus.scan.network.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterel.wifi.R;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.view.ScanScreenView;

import app.device.GradientAnimator;
import app.wifi.scan.result.ui.ProgressListener;
import app.wifi.scan.result.ui.ScanFinishListener;
import app.wifi.scan.result.ui.ScanResultController;
import app.wifi.scan.result.ui.ScanResultFinishRunnable;
import app.wifi.scan.result.ui.ScanResultHandler;
import app.wifi.scan.result.ui.ScanResultBase;
import app.wifi.scan.result.ui.ScanningPage;
import wifi.risk.scan.RiskGroups;

/**
 * Risky saved networks: ScanningPage checks the saved networks (open ones, and those with SSL
 * errors recorded in wifi_record.db); the risky ones are listed by ScanResultController, whose
 * "resolve" forgets them. The background fades to the risk colour meanwhile.
 */
@Route(path = "/wifi/WifiScanResultActivity")
public class WifiScanResultActivity extends KsBaseActivity {
    /** Told the result of the saved-network scan. */
    public interface OnScanResultListener {
        void onScanResult(RiskGroups result);
    }

    /** Told when the result page is done. */
    public interface OnFinishListener {
        void onFinish();
    }

    public ScanScreenView root;
    public GradientAnimator gradient;
    public ScanningPage scanningPage;
    public ScanResultController resultPage;
    public ScanResultBase currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_scan_result);
        root = findViewById(R.id.wifi_scan_result_root);
        gradient = new GradientAnimator(this, 1);
        gradient.setSpeed(GradientAnimator.AnimSpeed.Normal);
        gradient.setListener(new ProgressListener(this));
        gradient.setMode(2);
        scanningPage = new ScanningPage(this, null, new ScanResultHandler(this));
        resultPage = new ScanResultController(this, null, new ScanFinishListener(this));
        showPage(1);
    }

    /** 1: the scan; 2: the list of risky networks. */
    public void showPage(int page) {
        ScanResultBase next = page == 2 ? resultPage : scanningPage;
        if (currentPage != null && currentPage != next) {
            currentPage.stop();
        }
        currentPage = next;
        next.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultPage.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        gradient.stopTimer();
        scanningPage.release();
        super.onDestroy();
    }

    public static ScanResultController getResultPage(WifiScanResultActivity activity) {
        return activity.resultPage;
    }

    public static ScanScreenView getProgressAnimator(WifiScanResultActivity activity) {
        return activity.root;
    }

    /** Nothing risky was found: says so and leaves. */
    public static void showNoRiskPage(WifiScanResultActivity activity) {
        Toast.makeText(activity, R.string.wifi_scan_no_risk, Toast.LENGTH_LONG).show();
        onScanFinished(activity);
    }

    public static void onScanFinished(WifiScanResultActivity activity) {
        new ScanResultFinishRunnable(activity).run();
    }
}
