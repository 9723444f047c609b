package com.special.wifi.lib.antivirus.scan.network.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterel.wifi.R;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.scan.network.wifi.WifiBoostSnapshotIntentService;

import java.util.HashMap;

import app.dialog.VaultCheckDialog;
import app.dialog.VaultDialog;
import app.permission.guide.PermissionEntity;
import app.wifi.WifiConfig;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.CursorCallback;
import app.wifi.dialog.DialogController;
import app.wifi.dialog.WifiDialog;
import app.wifi.scan.result.ui.AnimationEndListener;
import app.wifi.scan.result.ui.BackKeyListener;
import app.wifi.scan.result.ui.CloseClickListener;
import app.wifi.scan.result.ui.LocationPermissionCallback;
import app.wifi.scan.result.ui.PortalBackClickListener;
import app.wifi.scan.result.ui.PortalBoostClickListener;
import app.wifi.scan.result.ui.PortalDialogOkClickListener;
import app.wifi.scan.result.ui.PortalDisconnectClickListener;
import app.wifi.scan.result.ui.PortalPermissionCallback;
import app.wifi.scan.result.ui.PortalPermissionClickListener;
import app.wifi.scan.result.ui.PortalRescanClickListener;
import app.wifi.scan.result.ui.PortalStartClickListener;
import app.wifi.scan.result.ui.PortalTouchListener;
import app.wifi.scan.result.ui.SpeedTestCursorCallback;
import app.wifi.scan.result.ui.SpeedTestDismissListener;
import app.wifi.scan.result.ui.SpeedTestFinishListener;
import app.wifi.scan.result.ui.SpeedTestNetworkReceiver;
import app.wifi.scan.result.ui.SpeedTestTimeListener;
import app.wifi.scan.result.ui.SpeedTestWifiReceiver;
import app.wifi.util.link.ApLinkConstants.ApLinkColumn;
import app.wifi.util.link.WifiRecordStore;

/**
 * The Wi-Fi speed test's entry screen (the home Wi-Fi card): the current network and its signal,
 * the last test of this network from wifi_record.db, and Start / Rescan / Disconnect / Boost.
 * Reading the network's name needs the location permission, asked for on entry.
 */
@Route(path = "/wifi/WifiSpeedTestPortalActivity")
public class WifiSpeedTestPortalActivity extends KsBaseActivity {
    public static final int REQUEST_LOCATION = 1;
    public static final int REQUEST_SPEED_TEST = 2;

    /** Told when the last speed test of the network is known (or there is none). */
    public interface TimeCallback {
        void onTestTimeLoaded(long time);

        void onTestTimeMissing();
    }

    /** Told when a speed test started here has ended. */
    public interface FinishCallback {
        void onSpeedTestFinished();
    }

    public int enterFrom;
    public WifiManager wifiManager;
    public final SpeedTestWifiReceiver rssiReceiver = new SpeedTestWifiReceiver(this);
    public final SpeedTestNetworkReceiver connectivityReceiver = new SpeedTestNetworkReceiver(this);
    public boolean receiversRegistered;

    public TextView ssidView, signalView, hintView, lastTestView;
    public View testCard, resultCard;
    public DialogController dialog;
    public VaultDialog permissionDialog;
    public VaultCheckDialog disconnectDialog;

    public boolean hintHidden;
    public boolean requestingPermission;
    public boolean permissionGuideShown;
    public boolean permissionDialogHandled;
    public boolean dialogShown;
    public boolean testStarted;
    public boolean restartPending;
    public boolean testing;
    public long lastTestTime;
    public long lastMaxSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_speed_test_portal);
        enterFrom = getIntent().getIntExtra("enter_from", 0);
        ssidView = findViewById(R.id.portal_ssid);
        signalView = findViewById(R.id.portal_signal);
        hintView = findViewById(R.id.portal_hint);
        lastTestView = findViewById(R.id.portal_last_test);
        testCard = findViewById(R.id.portal_test_card);
        resultCard = findViewById(R.id.portal_result_card);
        findViewById(R.id.portal_back).setOnClickListener(new PortalBackClickListener(this));
        View start = findViewById(R.id.portal_start);
        start.setOnClickListener(new PortalStartClickListener(this));
        start.setOnTouchListener(new PortalTouchListener(this));
        findViewById(R.id.portal_rescan).setOnClickListener(new PortalRescanClickListener(this));
        findViewById(R.id.portal_boost).setOnClickListener(new PortalBoostClickListener(this));
        findViewById(R.id.portal_disconnect).setOnClickListener(v -> showDisconnectDialog());
        WifiConfig.getInstance().markSpeedTestEntered();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            listenToNetwork();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionDialog(this, false);
        } else {
            requestingPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /** Follows the network and its signal, and shows what is known of its last test. */
    public final void listenToNetwork() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        receiversRegistered = true;
        refreshNetwork();
        loadTestTime();
    }

    /** Asks wifi_record.db when the current network was last tested. */
    public final void loadTestTime() {
        String ssid = WifiUtils.getCurrentSsid(this);
        WifiRecordStore.getInstance().queryAllRecords(new SpeedTestCursorCallback(this, ssid, new SpeedTestTimeListener(this)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            new LocationPermissionCallback(this).onPermissionResult(permissionResult(grantResults.length > 0 ? grantResults[0] : null));
            if (isLocationGranted()) {
                requestingPermission = false;
                listenToNetwork();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the permission guide: its outcome is handled like a request's.
        if (permissionDialogHandled && !receiversRegistered) {
            permissionDialogHandled = false;
            new PortalPermissionCallback(this).onPermissionResult(
                    permissionResult(isLocationGranted() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED));
            if (isLocationGranted()) {
                listenToNetwork();
            }
        }
    }

    public final boolean isLocationGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The fine-location entry of a permission result: granted (3), denied (2) or unanswered (1). */
    public static HashMap<String, PermissionEntity> permissionResult(Integer grantResult) {
        PermissionEntity entity = new PermissionEntity();
        entity.setPermissionName(Manifest.permission.ACCESS_FINE_LOCATION);
        if (grantResult != null) {
            entity.setPermissionState(grantResult == PackageManager.PERMISSION_GRANTED ? 3 : 2);
        }
        HashMap<String, PermissionEntity> result = new HashMap<>();
        result.put(Manifest.permission.ACCESS_FINE_LOCATION, entity);
        return result;
    }

    /** Shows the current network's name and signal, or that there is no Wi-Fi. */
    public void refreshNetwork() {
        if (isWifiConnected(this)) {
            ssidView.setText(WifiUtils.getCurrentSsid(this));
            updateSignal(this, wifiManager.getConnectionInfo().getRssi(), false);
            // the Wi-Fi boost's first traffic snapshot, which its scan compares against until a
            // boost takes the next one
            if (TextUtils.isEmpty(WifiConfig.getInstance().getFirstSnapshot())) {
                WifiBoostSnapshotIntentService.start(this, true);
            }
        } else {
            ssidView.setText(R.string.wifi_portal_no_wifi);
            signalView.setText("");
        }
    }

    public FragmentActivity getHostActivity() {
        return this;
    }

    public void showResultPage() {
        loadLastResult(this);
        showLastResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SPEED_TEST) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // The new result fades in, then the page shows it.
            resultCard.setVisibility(View.VISIBLE);
            ObjectAnimator reveal = ObjectAnimator.ofFloat(resultCard, "alpha", 0f, 1f);
            reveal.setDuration(300);
            reveal.addListener(new AnimationEndListener(this));
            reveal.start();
        } else {
            new SpeedTestFinishListener(this).onSpeedTestFinished();
        }
    }

    @Override
    protected void onDestroy() {
        if (receiversRegistered) {
            unregisterReceiver(rssiReceiver);
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    public final void showDisconnectDialog() {
        if (dialogShown || !isWifiConnected(this)) {
            return;
        }
        disconnectDialog = new VaultCheckDialog(this, false);
        disconnectDialog.setTitle(WifiUtils.getCurrentSsid(this));
        disconnectDialog.setMessageRes(R.string.wifi_portal_disconnect_message);
        disconnectDialog.setCancelButton(getString(R.string.wifi_portal_disconnect), new PortalDisconnectClickListener(this, disconnectDialog), 1);
        disconnectDialog.setOkButtonRes(R.string.wifi_portal_keep, new PortalDialogOkClickListener(this, disconnectDialog), 1);
        dialogShown = true;
        disconnectDialog.show();
    }

    // ---- what the page's listeners and callbacks reach ----

    public static int getEnterFrom(WifiSpeedTestPortalActivity a) {
        return a.enterFrom;
    }

    public static WifiManager getWifiManager(WifiSpeedTestPortalActivity a) {
        return a.wifiManager;
    }

    public static void setWifiManager(WifiSpeedTestPortalActivity a, WifiManager wifiManager) {
        a.wifiManager = wifiManager;
    }

    public static SpeedTestWifiReceiver getRssiReceiver(WifiSpeedTestPortalActivity a) {
        a.receiversRegistered = true;
        return a.rssiReceiver;
    }

    public static SpeedTestNetworkReceiver getConnectivityReceiver(WifiSpeedTestPortalActivity a) {
        a.receiversRegistered = true;
        return a.connectivityReceiver;
    }

    public static boolean isWifiConnected(WifiSpeedTestPortalActivity a) {
        return WifiUtils.isWifiConnected(a);
    }

    /** Shows the signal as a level out of 5 and in dBm. */
    public static void updateSignal(WifiSpeedTestPortalActivity a, int rssi, boolean changed) {
        int level = WifiManager.calculateSignalLevel(rssi, 5);
        a.signalView.setText(a.getString(R.string.wifi_portal_signal, level, rssi));
    }

    public static View getHintView(WifiSpeedTestPortalActivity a) {
        return a.hintView;
    }

    public static boolean isHintHidden(WifiSpeedTestPortalActivity a) {
        return a.hintHidden;
    }

    public static void onTouchPressed(WifiSpeedTestPortalActivity a) {
        a.testCard.setPressed(true);
    }

    public static void onTouchReleased(WifiSpeedTestPortalActivity a) {
        a.testCard.setPressed(false);
    }

    /** Starts the safety check and speed test of the current connection. */
    public static void startSpeedTest(WifiSpeedTestPortalActivity a) {
        if (a.testing) {
            return;
        }
        if (!isWifiConnected(a)) {
            onNoNetwork(a, a.enterFrom);
            return;
        }
        a.testing = true;
        a.testStarted = true;
        a.restartPending = false;
        Intent intent = new Intent(a, WifiSpeedTestActivity.class);
        intent.putExtra("enter_from", a.enterFrom);
        a.startActivityForResult(intent, REQUEST_SPEED_TEST);
    }

    public static void resetTest(WifiSpeedTestPortalActivity a) {
        a.testing = false;
        a.restartPending = true;
    }

    public static void setTesting(WifiSpeedTestPortalActivity a, boolean testing) {
        a.testing = testing;
    }

    public static boolean isTestStarted(WifiSpeedTestPortalActivity a) {
        return a.testStarted;
    }

    public static void setTestStarted(WifiSpeedTestPortalActivity a, boolean started) {
        a.testStarted = started;
    }

    public static boolean isRestartPending(WifiSpeedTestPortalActivity a) {
        return a.restartPending;
    }

    public static void refreshIndicator(WifiSpeedTestPortalActivity a) {
        if (a.wifiManager == null) {
            a.wifiManager = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        a.refreshNetwork();
    }

    /** No network to test: says so; closing the notice leaves the page. */
    public static void onNoNetwork(WifiSpeedTestPortalActivity a, int enterFrom) {
        a.dialog = new WifiDialog(a, 4);
        a.dialog.setTitleText(R.string.wifi_portal_no_wifi);
        a.dialog.setPositiveListener(new CloseClickListener(a));
        a.dialog.setNeutralListener(new CloseClickListener(a));
        a.dialog.setOnKeyListener(new BackKeyListener(a));
        a.dialog.setOnDismissListener(new SpeedTestDismissListener(a));
        a.dialog.show();
    }

    public static DialogController getDialog(WifiSpeedTestPortalActivity a) {
        return a.dialog;
    }

    public static void setSpeedTestVisible(WifiSpeedTestPortalActivity a, boolean visible) {
        a.resultCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setTestCardVisible(WifiSpeedTestPortalActivity a, boolean visible) {
        a.testCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Reads the current network's last test time and top speed from wifi_record.db. */
    public static void loadLastResult(final WifiSpeedTestPortalActivity a) {
        final String ssid = WifiUtils.getCurrentSsid(a);
        WifiRecordStore.getInstance().queryAllRecords(new CursorCallback() {
            @Override
            public void onCursorLoaded(Cursor cursor) {
                while (cursor.moveToNext()) {
                    if (ssid.equals(WifiUtils.decodeUrl(cursor.getString(ApLinkColumn.SSID.ordinal())))) {
                        a.lastTestTime = cursor.getLong(ApLinkColumn.LAST_SPEED_TEST_TIME.ordinal());
                        a.lastMaxSpeed = cursor.getLong(ApLinkColumn.MAX_SPEED.ordinal());
                    }
                }
            }
        });
    }

    public static void showLastResult(WifiSpeedTestPortalActivity a) {
        a.resultCard.setVisibility(View.VISIBLE);
        a.lastTestView.setText(a.getString(R.string.wifi_portal_last_test,
                DateUtils.getRelativeTimeSpanString(a.lastTestTime), a.lastMaxSpeed / 1024));
    }

    /** Boost is worth offering when the last test found the network slow (below 1 MB/s). */
    public static boolean needBoost(WifiSpeedTestPortalActivity a) {
        return a.lastMaxSpeed < 1024 * 1024;
    }

    public static void onBoostClicked(WifiSpeedTestPortalActivity a) {
        long count = WifiConfig.getInstance().getBoostPageCount();
        WifiConfig.getInstance().setBoostPageCount(count + 1);
    }

    /** Keeping the network closes the dialog only. */
    public static void onDialogOkClicked(WifiSpeedTestPortalActivity a) {
        a.dialogShown = false;
    }

    public static void onDisconnectClicked(WifiSpeedTestPortalActivity a) {
        if (a.wifiManager == null) {
            a.wifiManager = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        a.wifiManager.disconnect();
        a.refreshNetwork();
    }

    public static void setDialogShown(WifiSpeedTestPortalActivity a, boolean shown) {
        a.dialogShown = shown;
    }

    // ---- location permission ----

    public static boolean isRequestingPermission(WifiSpeedTestPortalActivity a) {
        return a.requestingPermission;
    }

    public static void setRequestingPermission(WifiSpeedTestPortalActivity a, boolean requesting) {
        a.requestingPermission = requesting;
    }

    public static void setPermissionGuideShown(WifiSpeedTestPortalActivity a, boolean shown) {
        a.permissionGuideShown = shown;
    }

    public static void setPermissionDialogHandled(WifiSpeedTestPortalActivity a, boolean handled) {
        a.permissionDialogHandled = handled;
    }

    /** Explains why the location permission is needed; its button confirms or asks for it. */
    public static void showPermissionDialog(WifiSpeedTestPortalActivity a, boolean granted) {
        a.permissionDialog = new VaultDialog(a);
        a.permissionDialog.setTitleRes(R.string.permission_location);
        a.permissionDialog.setMessageRes(R.string.wifi_portal_location_reason);
        a.permissionDialog.setOkButtonRes(R.string.wifi_portal_allow, new PortalPermissionClickListener(a, granted), 1);
        a.permissionDialog.show();
    }

    public static VaultDialog getPermissionDialog(WifiSpeedTestPortalActivity a) {
        return a.permissionDialog;
    }

    public static void onPermissionConfirmed(WifiSpeedTestPortalActivity a) {
        a.listenToNetwork();
    }
}
