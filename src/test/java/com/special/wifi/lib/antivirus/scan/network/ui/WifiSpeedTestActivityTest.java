package com.special.wifi.lib.antivirus.scan.network.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.alterel.wifi.R;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.image.AppContextHolder;
import app.wifi.util.link.ApLinkConstants.ApLinkColumn;
import app.wifi.util.link.WifiRecordDbHelper;
import app.wifi.util.link.WifiRecordStore;
import speedtest.server.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTestActivityTest {

    /** Each test's app is a new process: its context and its own record database. */
    static void newProcess() {
        AppContextHolder.appContext = null;
        WifiRecordStore.mInstance = null;
        WifiRecordDbHelper.instance = null;
    }

    /** Connects the device to the Wi-Fi network "HomeNet" (saved, WPA, -50 dBm). */
    public static void connectWifi() {
        newProcess();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setRssi(-50);
        shadowOf(wm).setConnectionInfo(info);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"HomeNet\"";
        saved.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wm.addNetwork(saved);
    }

    private HttpServer server;
    private ActivityController<WifiSpeedTestPortalActivity> portal;
    private ActivityController<WifiSpeedTestActivity> test;
    private ShadowActivity.IntentForResult request;

    @After
    public void stopServer() {
        if (test != null) {
            test.destroy();
        }
        if (portal != null) {
            portal.destroy();
        }
        server.stop(0);
        System.clearProperty("server.speedtest");
    }

    /** The portal on HomeNet (location granted) starts the test with its intent, as its Start button does. */
    WifiSpeedTestActivity startFromPortal() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        portal = Robolectric.buildActivity(WifiSpeedTestPortalActivity.class, new Intent().putExtra("enter_from", 3)).setup();
        portal.get().findViewById(R.id.portal_start).performClick();
        request = shadowOf(portal.get()).getNextStartedActivityForResult();
        test = Robolectric.buildActivity(WifiSpeedTestActivity.class, request.intent).setup();
        return test.get();
    }

    /** The test's result goes back to the portal, which then shows the network's last test. */
    void returnToPortal(WifiSpeedTestActivity activity) throws Exception {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        final WifiSpeedTestPortalActivity p = portal.get();
        shadowOf(p).receiveResult(request.intent, shadowOf(activity).getResultCode(), null);
        runUntil(() -> !p.testing, 5);
        assertFalse(p.testing);
        assertEquals(View.VISIBLE, p.resultCard.getVisibility());
    }

    @Before
    public void setUp() throws Exception {
        // Some of the test's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(50));
        server = SpeedTestServer.start(0);
        System.setProperty("server.speedtest", "http://127.0.0.1:" + server.getAddress().getPort());
        connectWifi();
    }

    /**
     * Moves the clock in frame-long steps (frames come only as it moves), giving the checks'
     * threads real time too, until the condition holds or the seconds of clock time have passed.
     */
    public static void runUntil(Callable<Boolean> done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 20 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The checks pass row by row, the download is measured, and the test is recorded for the network. */
    @Test
    public void safetyCheckThenSpeedTestOnWifi() throws Exception {
        final WifiSpeedTestActivity activity = startFromPortal();
        runUntil(() -> activity.speedResultView.getVisibility() == View.VISIBLE, 60);
        assertEquals(View.VISIBLE, activity.speedResultView.getVisibility());
        List<WiFiScanInfoLayout.DataItem> rows = activity.speedTestPage.scanInfoLayout.getDataItems();
        assertEquals(WiFiScanInfoLayout.ItemState.PASS, rows.get(0).state);
        assertEquals(WiFiScanInfoLayout.ItemState.PASS, rows.get(2).state);
        assertTrue(activity.speedResultView.getText().toString().startsWith("Download "));
        final long[] tested = {0};
        runUntil(() -> {
            WifiRecordStore.getInstance().queryAllRecords(cursor -> {
                while (cursor.moveToNext()) {
                    tested[0] = cursor.getLong(ApLinkColumn.LAST_SPEED_TEST_TIME.ordinal());
                }
            });
            return tested[0] > 0;
        }, 5);
        assertTrue(tested[0] > 0);
        returnToPortal(activity);
        assertTrue(portal.get().lastMaxSpeed > 0);
    }

    /** Without the internet the test stops after the checks, on the risk panel. */
    @Test
    public void noInternetEndsOnTheRiskPanel() throws Exception {
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("server.speedtest", "http://127.0.0.1:" + closed);
        final WifiSpeedTestActivity activity = startFromPortal();
        runUntil(() -> activity.state == 2, 30);
        assertEquals(2, activity.state);
        assertTrue(activity.resultPanel.disconnected);
        assertEquals(activity.getString(R.string.intl_wifi_protection_scan_result_title_disconnected),
                ((android.widget.TextView) activity.findViewById(R.id.wifi_result_header_title)).getText().toString());
        returnToPortal(activity);
    }
}
