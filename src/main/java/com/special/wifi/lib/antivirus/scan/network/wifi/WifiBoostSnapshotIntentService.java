package com.special.wifi.lib.antivirus.scan.network.wifi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import org.json.JSONException;
import org.json.JSONObject;

import app.wifi.WifiConfig;

/**
 * Records how much network traffic each installed app has used so far, as the Wi-Fi boost's
 * snapshot ({"time", "data": {package: bytes}}), which the next boost scan compares against to
 * find the apps that used the network meanwhile: the first one when the speed-test portal first
 * finds Wi-Fi on, then a new one after each boost.
 */
public class WifiBoostSnapshotIntentService extends IntentService {
    public static final String EXTRA_FIRST = "first";
    public static final String KEY_FIRST = "first_snapshot";
    public static final String KEY_LAST = "last_snapshot";

    public WifiBoostSnapshotIntentService() {
        super("WifiBoostSnapshot");
    }

    public static void start(Context context, boolean first) {
        context.startService(new Intent(context, WifiBoostSnapshotIntentService.class).putExtra(EXTRA_FIRST, first));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        JSONObject data = new JSONObject();
        JSONObject snapshot = new JSONObject();
        try {
            for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
                long rx = TrafficStats.getUidRxBytes(app.uid);
                long tx = TrafficStats.getUidTxBytes(app.uid);
                if (rx > 0 || tx > 0) {
                    data.put(app.packageName, Math.max(rx, 0) + Math.max(tx, 0));
                }
            }
            snapshot.put("time", System.currentTimeMillis() / 1000);
            snapshot.put("data", data);
        } catch (JSONException e) {
            return;
        }
        boolean first = intent == null || intent.getBooleanExtra(EXTRA_FIRST, true);
        WifiConfig.getInstance().putString2(first ? KEY_FIRST : KEY_LAST, snapshot.toString());
    }
}
