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

    public static int getEnterFrom(WifiSpeedTestPortalActivity activity) {
        return activity.enterFrom;
    }

    public static WifiManager getWifiManager(WifiSpeedTestPortalActivity activity) {
        return activity.wifiManager;
    }

    public static void setWifiManager(WifiSpeedTestPortalActivity activity, WifiManager wifiManager) {
        activity.wifiManager = wifiManager;
    }

    public static SpeedTestWifiReceiver getRssiReceiver(WifiSpeedTestPortalActivity activity) {
        activity.receiversRegistered = true;
        return activity.rssiReceiver;
    }

    public static SpeedTestNetworkReceiver getConnectivityReceiver(WifiSpeedTestPortalActivity activity) {
        activity.receiversRegistered = true;
        return activity.connectivityReceiver;
    }

    public static boolean isWifiConnected(WifiSpeedTestPortalActivity activity) {
        return WifiUtils.isWifiConnected(activity);
    }

    /** Shows the signal as a level out of 5 and in dBm. */
    public static void updateSignal(WifiSpeedTestPortalActivity activity, int rssi, boolean changed) {
        int level = WifiManager.calculateSignalLevel(rssi, 5);
        activity.signalView.setText(activity.getString(R.string.wifi_portal_signal, level, rssi));
    }

    public static View getHintView(WifiSpeedTestPortalActivity activity) {
        return activity.hintView;
    }

    public static boolean isHintHidden(WifiSpeedTestPortalActivity activity) {
        return activity.hintHidden;
    }

    public static void onTouchPressed(WifiSpeedTestPortalActivity activity) {
        activity.testCard.setPressed(true);
    }

    public static void onTouchReleased(WifiSpeedTestPortalActivity activity) {
        activity.testCard.setPressed(false);
    }

    /** Starts the safety check and speed test of the current connection. */
    public static void startSpeedTest(WifiSpeedTestPortalActivity activity) {
        if (activity.testing) {
            return;
        }
        if (!isWifiConnected(activity)) {
            onNoNetwork(activity, activity.enterFrom);
            return;
        }
        activity.testing = true;
        activity.testStarted = true;
        activity.restartPending = false;
        Intent intent = new Intent(activity, WifiSpeedTestActivity.class);
        intent.putExtra("enter_from", activity.enterFrom);
        activity.startActivityForResult(intent, REQUEST_SPEED_TEST);
    }

    public static void resetTest(WifiSpeedTestPortalActivity activity) {
        activity.testing = false;
        activity.restartPending = true;
    }

    public static void setTesting(WifiSpeedTestPortalActivity activity, boolean testing) {
        activity.testing = testing;
    }

    public static boolean isTestStarted(WifiSpeedTestPortalActivity activity) {
        return activity.testStarted;
    }

    public static void setTestStarted(WifiSpeedTestPortalActivity activity, boolean started) {
        activity.testStarted = started;
    }

    public static boolean isRestartPending(WifiSpeedTestPortalActivity activity) {
        return activity.restartPending;
    }

    public static void refreshIndicator(WifiSpeedTestPortalActivity activity) {
        if (activity.wifiManager == null) {
            activity.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        activity.refreshNetwork();
    }

    /** No network to test: says so; closing the notice leaves the page. */
    public static void onNoNetwork(WifiSpeedTestPortalActivity activity, int enterFrom) {
        activity.dialog = new WifiDialog(activity, 4);
        activity.dialog.setTitleText(R.string.wifi_portal_no_wifi);
        activity.dialog.setPositiveListener(new CloseClickListener(activity));
        activity.dialog.setNeutralListener(new CloseClickListener(activity));
        activity.dialog.setOnKeyListener(new BackKeyListener(activity));
        activity.dialog.setOnDismissListener(new SpeedTestDismissListener(activity));
        activity.dialog.show();
    }

    public static DialogController getDialog(WifiSpeedTestPortalActivity activity) {
        return activity.dialog;
    }

    public static void setSpeedTestVisible(WifiSpeedTestPortalActivity activity, boolean visible) {
        activity.resultCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setTestCardVisible(WifiSpeedTestPortalActivity activity, boolean visible) {
        activity.testCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Reads the current network's last test time and top speed from wifi_record.db. */
    public static void loadLastResult(final WifiSpeedTestPortalActivity activity) {
        final String ssid = WifiUtils.getCurrentSsid(activity);
        WifiRecordStore.getInstance().queryAllRecords(new CursorCallback() {
            @Override
            public void onCursorLoaded(Cursor cursor) {
                while (cursor.moveToNext()) {
                    if (ssid.equals(WifiUtils.decodeUrl(cursor.getString(ApLinkColumn.SSID.ordinal())))) {
                        activity.lastTestTime = cursor.getLong(ApLinkColumn.LAST_SPEED_TEST_TIME.ordinal());
                        activity.lastMaxSpeed = cursor.getLong(ApLinkColumn.MAX_SPEED.ordinal());
                    }
                }
            }
        });
    }

    public static void showLastResult(WifiSpeedTestPortalActivity activity) {
        activity.resultCard.setVisibility(View.VISIBLE);
        activity.lastTestView.setText(activity.getString(R.string.wifi_portal_last_test,
                DateUtils.getRelativeTimeSpanString(activity.lastTestTime), activity.lastMaxSpeed / 1024));
    }

    /** Boost is worth offering when the last test found the network slow (below 1 MB/s). */
    public static boolean needBoost(WifiSpeedTestPortalActivity activity) {
        return activity.lastMaxSpeed < 1024 * 1024;
    }

    public static void onBoostClicked(WifiSpeedTestPortalActivity activity) {
        long count = WifiConfig.getInstance().getBoostPageCount();
        WifiConfig.getInstance().setBoostPageCount(count + 1);
    }

    /** Keeping the network closes the dialog only. */
    public static void onDialogOkClicked(WifiSpeedTestPortalActivity activity) {
        activity.dialogShown = false;
    }

    public static void onDisconnectClicked(WifiSpeedTestPortalActivity activity) {
        if (activity.wifiManager == null) {
            activity.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        activity.wifiManager.disconnect();
        activity.refreshNetwork();
    }

    public static void setDialogShown(WifiSpeedTestPortalActivity activity, boolean shown) {
        activity.dialogShown = shown;
    }

    // ---- location permission ----

    public static boolean isRequestingPermission(WifiSpeedTestPortalActivity activity) {
        return activity.requestingPermission;
    }

    public static void setRequestingPermission(WifiSpeedTestPortalActivity activity, boolean requesting) {
        activity.requestingPermission = requesting;
    }

    public static void setPermissionGuideShown(WifiSpeedTestPortalActivity activity, boolean shown) {
        activity.permissionGuideShown = shown;
    }

    public static void setPermissionDialogHandled(WifiSpeedTestPortalActivity activity, boolean handled) {
        activity.permissionDialogHandled = handled;
    }

    /** Explains why the location permission is needed; its button confirms or asks for it. */
    public static void showPermissionDialog(WifiSpeedTestPortalActivity activity, boolean granted) {
        activity.permissionDialog = new VaultDialog(activity);
        activity.permissionDialog.setTitleRes(R.string.permission_location);
        activity.permissionDialog.setMessageRes(R.string.wifi_portal_location_reason);
        activity.permissionDialog.setOkButtonRes(R.string.wifi_portal_allow, new PortalPermissionClickListener(activity, granted), 1);
        activity.permissionDialog.show();
    }

    public static VaultDialog getPermissionDialog(WifiSpeedTestPortalActivity activity) {
        return activity.permissionDialog;
    }

    public static void onPermissionConfirmed(WifiSpeedTestPortalActivity activity) {
        activity.listenToNetwork();
    }
}
