package com.special.wifi.lib.antivirus.scan.network.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterel.wifi.R;
import com.special.wifi.common.safe.bridge.KsBaseActivity;

import app.dialog.VaultDialog;
import app.screen.NetworkUtils;
import app.wifi.boost.speed.SpeedFormatter;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.scan.result.ui.CloseClickListener2;
import app.wifi.scan.result.ui.DismissFinishListener;
import app.wifi.scan.result.ui.SpeedTestListener;
import app.wifi.scan.result.ui.SpeedTestPage;
import app.wifi.scan.result.ui.StartTestClickListener;
import app.wifi.scan.result.ui.WifiScanResultPanel;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.WifiRecordStore;

/**
 * The safety check and speed test of the current connection (SpeedTestPage): the checks run row
 * by row, then the signal quality and the download speed. A connection problem ends the test on
 * the risk panel (WifiScanResultPanel); otherwise the speeds are shown and recorded for the
 * network in wifi_record.db. On mobile data the user confirms first.
 */
@Route(path = "/wifi/WifiSpeedTestActivity")
public class WifiSpeedTestActivity extends KsBaseActivity {
    /** What a test reports: a connection problem, or the measured speeds. */
    public interface ResultCallback {
        void onRiskResult(boolean disconnected, boolean risky, boolean danger);

        void onSpeedResult(long downloadSpeed, long uploadSpeed, boolean timedOut, int signalStrength, double pingLatency,
                           int packetLoss, int jitter, boolean hasWarning, String ssid, int rssi, String bssid, boolean done);
    }

    public SpeedTestPage speedTestPage;
    public WifiScanResultPanel resultPanel;
    public View headerView;
    public TextView speedResultView;
    public NetworkInfo networkInfo;
    public int connectionType;
    public boolean dialogHandled;
    public boolean testCancelled;
    public int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_speed_test);
        headerView = findViewById(R.id.wifi_speed_test_header);
        speedResultView = findViewById(R.id.wifi_speed_test_speed_result);
        networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connectionType = NetworkUtils.getNetworkType(this);
        speedTestPage = new SpeedTestPage(this, null, new SpeedTestListener(this), connectionType);
        resultPanel = new WifiScanResultPanel(this, null, 1);
        if (NetworkUtils.isMobile(connectionType)) {
            // A test on mobile data uses the plan's data: it starts only once confirmed.
            VaultDialog dialog = new VaultDialog(this);
            dialog.setTitleRes(R.string.wifi_speed_test_mobile_title);
            dialog.setMessageRes(R.string.wifi_speed_test_mobile_message);
            dialog.setOkButtonRes(R.string.wifi_speed_test_start, new StartTestClickListener(this, dialog), 1);
            dialog.setCancelButton(getString(R.string.wifi_speed_test_cancel), new CloseClickListener2(this, dialog), 0);
            dialog.setOnDismissListener(new DismissFinishListener(this));
            dialog.show();
        } else {
            updateState(1);
        }
    }

    /** 1: the test runs; 2: it has ended on a connection problem, shown on the risk panel. */
    public void updateState(int state) {
        this.state = state;
        if (state == 1) {
            resultPanel.stop();
            speedTestPage.start();
        } else if (state == 2) {
            speedTestPage.stop();
            resultPanel.start();
            setResult(RESULT_OK);
        }
    }

    /** Records the test of the current network; its value is the download speed (B/s). */
    public void recordStartTime(long downloadSpeed) {
        WifiConfiguration config = WifiUtils.findSavedNetwork(this);
        String ssid = WifiUtils.getCurrentSsid(this);
        if (ssid.isEmpty()) {
            return;
        }
        // Stored under the URL-encoded SSID and the security description, as WifiScanResult does.
        WifiRecordStore.getInstance().updateApLinkDataAsync(WifiUtils.encodeUrl(ssid), config != null ? config.BSSID : null,
                WifiUtils.describeSecurity(config), NetworkStatus.UNKNOWN, false, (int) Math.max(1, downloadSpeed));
    }

    @Override
    protected void onDestroy() {
        testCancelled = true;
        speedTestPage.stop();
        super.onDestroy();
    }

    public static boolean isTestCancelled(WifiSpeedTestActivity activity) {
        return activity.testCancelled;
    }

    public static WifiScanResultPanel getResultPanel(WifiSpeedTestActivity activity) {
        return activity.resultPanel;
    }

    public static View getHeaderView(WifiSpeedTestActivity activity) {
        return activity.headerView;
    }

    public static NetworkInfo getNetworkInfo(WifiSpeedTestActivity activity) {
        return activity.networkInfo;
    }

    public static boolean isDialogHandled(WifiSpeedTestActivity activity) {
        return activity.dialogHandled;
    }

    public static void setDialogHandled(WifiSpeedTestActivity activity, boolean handled) {
        activity.dialogHandled = handled;
    }

    /** Shows the measured speeds: download speed (B/s), ping latency (ms), packet loss (%). */
    public static void showSpeedResult(WifiSpeedTestActivity activity, long downloadSpeed, long uploadSpeed, boolean timedOut,
                                       int signalStrength, double pingLatency, int packetLoss, int jitter, boolean hasWarning,
                                       String ssid, int rssi, String bssid, boolean done) {
        Pair<String, String> download = SpeedFormatter.formatSpeed(downloadSpeed);
        activity.speedResultView.setText(activity.getString(R.string.wifi_speed_test_result, download.first, download.second,
                (int) pingLatency, packetLoss, signalStrength));
        activity.speedResultView.setVisibility(View.VISIBLE);
        activity.setResult(RESULT_OK);
    }
}
