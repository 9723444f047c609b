package com.special.wifi.lib.antivirus.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.TrafficStats;
import android.view.View;

import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivityTest;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivityTest;
import com.special.wifi.lib.antivirus.scan.network.wifi.WifiBoostSnapshotIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.boost.clean.cache.DataCache;
import clean.background.ProcessInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = WiFiBoostActivityTest.UidTraffic.class)
public class WiFiBoostActivityTest {

    /** The bytes each app has received, which Robolectric's TrafficStats does not count. */
    @Implements(TrafficStats.class)
    public static class UidTraffic {
        static final Map<Integer, Long> RECEIVED = new HashMap<>();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return RECEIVED.getOrDefault(uid, 0L);
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return 0;
        }
    }

    static ActivityManager.RunningAppProcessInfo app(String pkg, int pid, int uid, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[] {pkg});
        p.uid = uid;
        return p;
    }

    /** The snapshot service among the services started since the last look, or null. */
    static Intent startedSnapshot(Application context) {
        Intent found = null;
        for (Intent next; (next = shadowOf(context).getNextStartedService()) != null; ) {
            if (WifiBoostSnapshotIntentService.class.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /**
     * The portal, opened once with Wi-Fi on, takes the first traffic snapshot; a later boost from
     * its Boost button finds the app whose traffic grew since, stops it, and the result shows.
     */
    @Test
    public void boostFromThePortal() throws Exception {
        // a new process holds no process scan of an earlier one
        DataCache.instance = new DataCache();
        UidTraffic.RECEIVED.clear();
        Application context = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        running.add(app("com.example.video", 3101, 10301, Manifest.permission.INTERNET));
        running.add(app("com.example.notes", 3102, 10302));
        running.add(app("com.example.radio", 3103, 10303, Manifest.permission.INTERNET));
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(running);
        UidTraffic.RECEIVED.put(10301, 1000L);
        WifiSpeedTestActivityTest.connectWifi();
        WifiSpeedTestPortalActivityTest.recordTest();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // the app runs once with Wi-Fi on: the portal starts the snapshot, which Android runs
        WifiSpeedTestPortalActivityTest.openFromHomeCard().destroy();
        Intent snapshot = startedSnapshot(context);
        assertNotNull(snapshot);
        Robolectric.buildIntentService(WifiBoostSnapshotIntentService.class, snapshot).create().handleIntent();
        // since then only the video app has used the network; the next visit keeps that snapshot
        UidTraffic.RECEIVED.put(10301, 900000L);
        ActivityController<WifiSpeedTestPortalActivity> portal = WifiSpeedTestPortalActivityTest.openFromHomeCard();
        assertNull(startedSnapshot(context));
        portal.get().findViewById(R.id.portal_boost).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        ActivityController<WiFiBoostActivity> controller = Robolectric.buildActivity(WiFiBoostActivity.class, opened).setup();
        final WiFiBoostActivity boost = controller.get();

        WifiSpeedTestActivityTest.runUntil(() -> boost.resultPage.showing && boost.resultPage.categoryList != null, 30);
        List<String> listed = new ArrayList<>();
        for (ProcessInfo info : boost.resultPage.scanResults) {
            listed.add(info.getProcessName());
        }
        assertEquals(java.util.Arrays.asList("com.example.video"), listed);

        boost.findViewById(R.id.risky_url_resolve_btn).performClick();
        WifiSpeedTestActivityTest.runUntil(() -> boost.resultView.viewFlipper.getDisplayedChild() == 1, 30);
        assertEquals("com.example.video", shadowOf(am).getBackgroundPackage());
        assertEquals(View.VISIBLE, boost.resultView.getVisibility());
        assertEquals(1, boost.resultView.viewFlipper.getDisplayedChild());
        controller.destroy();
        portal.destroy();
    }
}
