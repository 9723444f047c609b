/*
 * Static helpers for the boost flow. They read tunable limits from cloud config and measure
 * per-app traffic through TrafficSnapshot to estimate a boost percentage. computeBoostPercent
 * builds two snapshots from live uid counters. computeUsagePercent compares them against the
 * snapshot stored in WifiConfig.
 */
package app.wifi.boost.speed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.text.TextUtils;

import app.cloud.store.ConfigHelper;
import app.device.PackageCache;
import app.screen.NetworkUtils;
import app.wifi.WifiConfig;

import clean.background.ProcessInfo;

import com.special.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BoostUtils {

    /**
     * The latch is local and nothing else can count it down, so the call blocks the caller until
     * the three-minute timeout or an interrupt.
     */
    public static void waitForBooster(boolean waitForAll) {

        CountDownLatch latch = new CountDownLatch(1);
        try {
            latch.await(3, TimeUnit.MINUTES);
        } catch (InterruptedException e) {

        }
    }

    public static void waitForBoost() {
        waitForBooster(true);
    }

    public static void waitForBooster() {
        waitForBooster(false);
    }

    /**
     * 获取Boost有效应用个数过期时间
     */
    public static long getAppCountExpiryMillis() {
        // The config value is in minutes and is turned into milliseconds: the default 5 gives
        // 300000.
        return 60000 * ConfigHelper.getIntValue(9,
                "wifi", "boost_app_count_expired", 5);
    }


    /**
     * 获取Boost有效应用个数阈值
     */
    public static int getAppCountThreshold() {
        return ConfigHelper.getIntValue(9,
                "wifi", "boost_app_count_threshold", 8);
    }


    public static boolean isCooldownElapsed() {

        long cooldownSeconds;
        if (NetworkUtils.getNetworkType(BaseApplication.getInstance()) == 1) {
            cooldownSeconds = ConfigHelper.getLongValue(9,
                    "wifi", "boost_cooldown_wifi", 120L);
        } else {
            cooldownSeconds = ConfigHelper.getLongValue(9,
                    "wifi", "boost_cooldown_mobile", 240L);
        }

        return true;
    }


    /**
     * 返回自快照以来流量不少于60字节的应用
     */
    public static ArrayList<ProcessInfo> filterActiveApps(ArrayList<ProcessInfo> apps, TrafficSnapshot beginSnapshot) {
        ArrayList<ProcessInfo> activeApps = new ArrayList<>();
        if (beginSnapshot == null) {
            return activeApps;
        }
        // getTraffic returns -1 for packages it cannot resolve, so those never reach the 60-byte
        // threshold. An app that grew from 1000 to 1100 bytes since the snapshot (100) is kept.
        for (ProcessInfo app : apps) {
            long traffic = beginSnapshot.getTraffic(app.getProcessName());
            if (traffic >= 60) {
                activeApps.add(app);
            }
        }
        return activeApps;
    }


    public static int computeUsagePercent(TrafficSnapshot before, TrafficSnapshot after) {
        TrafficSnapshot defaultSnapshot = null;
        // The baseline is the traffic snapshot that the last boost kept, as in filterActiveApps.
        String lastNetSnapshot = WifiConfig.getInstance().getFirstSnapshot();
        // An empty or unparsable stored snapshot yields a null baseline and a result of 0.
        if (!TextUtils.isEmpty(lastNetSnapshot)) {
            defaultSnapshot = TrafficSnapshot.parse(lastNetSnapshot);
        }
        if (defaultSnapshot == null) {
            return 0;
        }

        // Example: if killable apps grew by 300 bytes and all apps grew by 1200 bytes since the
        // baseline, then 300*100/1200 gives 25. A total of 0 leaves the result at 0.
        long savedFlow = before.calculateDelta(defaultSnapshot);
        long totalFlow = after.calculateDelta(defaultSnapshot);

        int percent = 0;
        if (totalFlow != 0) {
            percent = (int) (savedFlow * 100 / totalFlow);
        }

        return percent;
    }

    public static int computeBoostPercent(List<ProcessInfo> apps) {


        // Each putTraffic stamps the snapshot with the current time. A snapshot left empty keeps
        // timestamp 0, so calculateDelta returns 0 against any later baseline.
        TrafficSnapshot beginSnapshot = new TrafficSnapshot();
        TrafficSnapshot endSnapshot = new TrafficSnapshot();

        if (apps == null || apps.size() == 0) {
            return 0;
        }

        for (ProcessInfo app : apps) {
            try {
                ApplicationInfo appInfo = PackageCache.getInstance().getApplicationInfo(app.getProcessName(), 0);
                if (appInfo == null) {
                    continue;
                }
                long uidTraffic = TrafficStats.getUidRxBytes(appInfo.uid) + TrafficStats.getUidTxBytes(appInfo.uid);
                // Only killable apps go into the begin snapshot, while every resolved app goes
                // into the end snapshot. The ratio is therefore the killable share of all traffic.
                if (app.isKillable()) {
                    beginSnapshot.putTraffic(app.getProcessName(), uidTraffic);
                }
                endSnapshot.putTraffic(app.getProcessName(), uidTraffic);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        int percent = computeUsagePercent(beginSnapshot, endSnapshot);
        // The result is clamped for display. Results from 1 to 4 become 5 (3 becomes 5), results
        // above 30 become 30 (45 becomes 30), and 0 stays 0.
        if (percent < 5 && percent > 0) {
            return 5;
        }
        if (percent > 30) {
            return 30;
        }

        return percent;
    }


}
