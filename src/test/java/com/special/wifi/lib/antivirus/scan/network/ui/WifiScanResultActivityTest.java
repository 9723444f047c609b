package com.special.wifi.lib.antivirus.scan.network.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.wifi.boost.speed.WifiUtils;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.WifiRecordStore;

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

    /** Open networks and one with a recorded SSL error are listed as risky; resolving forgets them all. */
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
        final WifiScanResultActivity activity = Robolectric.buildActivity(WifiScanResultActivity.class, opened).setup().get();
        WifiSpeedTestActivityTest.runUntil(() -> activity.currentPage == activity.resultPage, 10);
        assertEquals(activity.resultPage, activity.currentPage);
        assertEquals("3", activity.resultPage.threatCountLabel.getText().toString());
        assertEquals(2, activity.resultPage.cards.size());

        activity.findViewById(R.id.wifi_result_resolve_btn).performClick();
        WifiSpeedTestActivityTest.runUntil(activity::isFinishing, 10);
        assertEquals("[HomeNet]", savedSsids(wm).toString());
        assertTrue(activity.isFinishing());
    }
}
