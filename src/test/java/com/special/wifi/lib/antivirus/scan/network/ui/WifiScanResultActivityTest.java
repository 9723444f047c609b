package com.special.wifi.lib.antivirus.scan.network.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import app.wifi.boost.speed.WifiUtils;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.WifiRecordStore;
import wifi.risk.scan.NoPasswordRisk;

@RunWith(RobolectricTestRunner.class)
public class WifiScanResultActivityTest {

    static WifiConfiguration saved(WifiManager wm, String ssid, boolean open) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.status = "HomeNet".equals(ssid) ? WifiConfiguration.Status.CURRENT : WifiConfiguration.Status.ENABLED;
        config.allowedKeyManagement.set(open ? WifiConfiguration.KeyMgmt.NONE : WifiConfiguration.KeyMgmt.WPA_PSK);
        config.networkId = wm.addNetwork(config);
        return config;
    }

    static List<String> savedSsids(WifiManager wm) {
        List<String> names = new ArrayList<>();
        for (WifiConfiguration config : wm.getConfiguredNetworks()) {
            names.add(WifiUtils.stripQuotes(config.SSID));
        }
        return names;
    }

    /**
     * Open networks and one with a recorded SSL error are listed as risky; a network unticked in a
     * card's detail is kept, resolving forgets the rest.
     */
    @Test
    public void riskyNetworksAreListedAndForgotten() throws Exception {
        // The scan's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(50));
        WifiSpeedTestActivityTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        saved(wm, "HomeNet", false);
        saved(wm, "Cafe", true);
        saved(wm, "Airport", true);
        WifiConfiguration hotel = saved(wm, "Hotel", false);
        WifiRecordStore.getInstance().saveApLinkData(WifiUtils.encodeUrl("Hotel"), null,
                WifiUtils.describeSecurity(hotel), NetworkStatus.SSL_ERROR, true, 0);

        ARouter.getInstance().build("/wifi/WifiScanResultActivity").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<WifiScanResultActivity> controller = Robolectric.buildActivity(WifiScanResultActivity.class, opened).setup();
        final WifiScanResultActivity activity = controller.get();
        WifiSpeedTestActivityTest.runUntil(() -> activity.currentPage == activity.resultPage, 10);
        assertEquals(activity.resultPage, activity.currentPage);
        assertEquals("3", activity.resultPage.threatCountLabel.getText().toString());
        assertEquals(2, activity.resultPage.cards.size());

        // The open networks' card opens their detail; "Cafe" is unticked there (kept as trusted).
        int card = activity.resultPage.cards.get(0) instanceof NoPasswordRisk ? 0 : 1;
        android.widget.ListView list = activity.resultPage.threatList;
        list.getChildAt(card + list.getHeaderViewsCount() - list.getFirstVisiblePosition())
                .findViewById(R.id.card_view).performClick();
        ShadowActivity.IntentForResult detailIntent = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<WifiScanResultDetailActivity> detailController =
                Robolectric.buildActivity(WifiScanResultDetailActivity.class, detailIntent.intent).setup();
        WifiScanResultDetailActivity detail = detailController.get();
        TextView summary = detail.findViewById(R.id.wifi_detail_summary);
        assertEquals("2 of 2 will be forgotten", summary.getText().toString());
        android.widget.ListView rows = detail.findViewById(R.id.wifi_detail_list);
        int cafe = "Cafe".equals(detail.riskPage.getItems().get(0).getSsid()) ? 0 : 1;
        rows.performItemClick(rows.getChildAt(cafe), cafe, cafe);
        assertEquals("1 of 2 will be forgotten", summary.getText().toString());
        detail.findViewById(R.id.wifi_detail_back).performClick();
        assertTrue(detail.isFinishing());
        shadowOf(activity).receiveResult(detailIntent.intent, shadowOf(detail).getResultCode(), null);
        detailController.pause().stop().destroy();
        assertEquals("2", activity.resultPage.threatCountLabel.getText().toString());

        activity.findViewById(R.id.wifi_result_resolve_btn).performClick();
        WifiSpeedTestActivityTest.runUntil(activity::isFinishing, 10);
        assertEquals("[HomeNet, Cafe]", savedSsids(wm).toString());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The scan animation's start, on the UI thread, does not wait there for the scan. */
    @Test
    public void scanStartDoesNotWaitForTheScan() throws Exception {
        ShadowChoreographer.setPaused(true);
        WifiSpeedTestActivityTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        saved(wm, "Cafe", true);
        saved(wm, "Airport", true);
        saved(wm, "Station", true);
        ActivityController<WifiScanResultActivity> controller = Robolectric.buildActivity(WifiScanResultActivity.class).setup();
        final WifiScanResultActivity activity = controller.get();
        // The scan waits for the record store, held here until the callback returns or 5 s pass.
        final CountDownLatch hold = new CountDownLatch(1);
        final CountDownLatch held = new CountDownLatch(1);
        final AtomicBoolean timedOut = new AtomicBoolean();
        Thread holder = new Thread(() -> {
            synchronized (WifiRecordStore.class) {
                held.countDown();
                try {
                    timedOut.set(!hold.await(5, TimeUnit.SECONDS));
                } catch (InterruptedException ignored) {
                }
            }
        });
        holder.start();
        held.await();
        WifiSpeedTestActivityTest.runUntil(() -> activity.scanningPage.startTime != 0, 5);
        assertFalse(timedOut.get());
        hold.countDown();
        holder.join();
        WifiSpeedTestActivityTest.runUntil(() -> activity.currentPage == activity.resultPage, 10);
        assertEquals("3", activity.resultPage.threatCountLabel.getText().toString());
        controller.pause().stop().destroy();
    }
}
