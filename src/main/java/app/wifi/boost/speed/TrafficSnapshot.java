/*
 * Per-package map of byte counters with a timestamp. It is filled from TrafficStats uid counters
 * or parsed from stored JSON. Snapshots are compared by calculateDelta, and getTraffic measures
 * live growth against a recorded counter.
 */
package app.wifi.boost.speed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.text.TextUtils;

import app.device.PackageCache;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficSnapshot {

    public long timestamp = 0;
    public final HashMap<String, Long> uidTraffic = new HashMap<String, Long>();

    /**
     * Each put refreshes the timestamp, so the timestamp marks the last entry added.
     */
    public void putTraffic(String packageName, long packageTraffic) {
        uidTraffic.put(packageName, packageTraffic);
        timestamp = System.currentTimeMillis();
    }

    /**
     * Adds rx and tx for the package's uid. If a recorded value exists and the counter has since
     * grown, only the growth is returned: recorded 1000 and now 1500 gives 500. Otherwise the
     * whole counter is returned (900 stays 900). Returns -1 when the package is not found.
     */
    public long getTraffic(String packageName) {
        try {
            ApplicationInfo appInfo = PackageCache.getInstance().getApplicationInfo(packageName, 0);
            if (appInfo != null) {
                long trafficNow = TrafficStats.getUidRxBytes(appInfo.uid) + TrafficStats.getUidTxBytes(appInfo.uid);
                // only subtract the recorded value when the counter has grown past it
                if (uidTraffic.containsKey(packageName) && trafficNow > uidTraffic.get(packageName)) {
                    return trafficNow - uidTraffic.get(packageName);
                }
                return trafficNow;
            }
            return -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public long calculateDelta(TrafficSnapshot oldSnapshot) {

        if (oldSnapshot == null) {
            return 0;
        }

        // A snapshot older than the one it is compared with yields 0 rather than a delta.
        if (this.timestamp < oldSnapshot.timestamp) {
            return 0;
        }

        long delta = 0;
        for (String key : uidTraffic.keySet()) {
            if (oldSnapshot.uidTraffic.containsKey(key)) {
                // Example: this snapshot {a:500, b:200} against the old snapshot {a:300} gives 200
                // for a plus 200 for b, which is 400. A counter that shrank or did not change adds
                // nothing.
                long subTraffic = uidTraffic.get(key) - oldSnapshot.uidTraffic.get(key);
                if (subTraffic <= 0) {
                    continue;
                }
                delta += subTraffic;
            } else {
                delta += uidTraffic.get(key);
            }
        }

        return delta;
    }

    /**
     * Expects an object with a "data" map of package to bytes and a "time" field. Empty input or
     * malformed JSON, including a missing "data" field, returns null.
     */
    public static TrafficSnapshot parse(String trafficJson) {
        if (TextUtils.isEmpty(trafficJson)) {
            return null;
        }
        try {
            JSONObject snapshotObj = new JSONObject(trafficJson);
            JSONObject innerObj = snapshotObj.getJSONObject("data");

            TrafficSnapshot snapshot = new TrafficSnapshot();
            Iterator<String> it = innerObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                snapshot.putTraffic(key, innerObj.optLong(key));
            }
            // This step runs after the puts, so the stored time replaces the parse-time stamp. It
            // is read with optInt.
            snapshot.timestamp = snapshotObj.optInt("time");

            return snapshot;
        } catch (JSONException e) {
            return null;
        }
    }

}
