/*
 * Turns memory-scan results into the boost list the fragment shows. Only the pre-finish callback
 * does any work. It keeps processes that are not excluded and pass the internet-permission check,
 * and clears the killable flag on those whose process name is in the fragment's trusted set. It
 * then filters the list against a stored traffic snapshot and computes a boost percent. It saves a
 * JSON summary to WifiConfig, caches the list, hands the percent to the fragment and posts finish.
 */
package app.boost.scan;

import android.content.pm.PackageManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.wifi.WifiConfig;
import clean.background.ProcessInfo;
import app.boost.clean.CleanConfig;
import app.cleaner.process.scan.ScanDispatcher;
import app.boost.clean.scan.MemoryScanTask;
import app.wifi.boost.speed.BoostUtils;
import app.wifi.boost.speed.TrafficSnapshot;

public class ScanResultListener2 implements ScanDispatcher.ScanListener
{
    public final WiFiBoostScanFragment owner;

    public ScanResultListener2(WiFiBoostScanFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScanStart(int type) {}

    @Override
    public void onScanProgress(int type, Object obj) {}

    @Override
    public void onScanFinish(int type, Object obj) {}

    @Override
    public void onScanPreFinish(int type, Object obj)
    {
        // Once the fragment reports it is interrupted, results are dropped.
        if (WiFiBoostScanFragment.isInterrupted(owner))
            return;

        // Only default-key scans that carry a MemoryScanTask are handled; any other type or object
        // is ignored.
        if (type == CleanConfig.defaultKey && obj != null && obj instanceof MemoryScanTask) {
            MemoryScanTask memScanTask = (MemoryScanTask) obj;
            boolean trust;
            ArrayList<ProcessInfo> lists = new ArrayList<>();
            for (ProcessInfo proc : memScanTask.getItems()) {
                try {
                    trust = WiFiBoostScanFragment.checkInternetPermission(this.owner, proc);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    trust = false;
                }

                if(!proc.excluded && trust) {
                    if (WiFiBoostScanFragment.getTrustedSsids(this.owner) != null && WiFiBoostScanFragment.getTrustedSsids(this.owner).contains(proc.getProcessName())) {
                        proc.setKillable(false);
                    }

                    // Any kept process that is still killable turns the cache flag on; the percent
                    // check below may turn it off again.
                    if (proc.isKillable())
                        WiFiBoostScanFragment.setUseCache(this.owner, true);

                    lists.add(proc);
                }
            }

            // Only apps that the filter judges active against the first stored traffic snapshot
            // remain, and the percent is computed from that reduced list.
            lists = BoostUtils.filterActiveApps(lists, TrafficSnapshot.parse(WifiConfig.getInstance().getFirstSnapshot()));
            int imprPercent = BoostUtils.computeBoostPercent(lists);

            // The stored summary holds the time in ms, the number of kept apps and the percent,
            // for example count 3 with improve_percent 7. A JSON failure is only logged, and
            // caching and the rest still run.
            JSONObject json = new JSONObject();
            try {
                json.put("time", System.currentTimeMillis());
                json.put("count", lists.size());
                json.put("improve_percent", imprPercent);
                WifiConfig.getInstance().setBoostAppJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WiFiBoostScanFragment.setCachedApps(lists);

            // Under 5 percent the cache flag is cleared, overriding the loop. With 4 it ends
            // false; with 5 it keeps whatever the loop left.
            if ( imprPercent < 5) {
                WiFiBoostScanFragment.setUseCache(this.owner, false);
            }

            WiFiBoostScanFragment.runSetScanLevel(this.owner, imprPercent);

            // Finish is posted last, after the level has been set from the same percent.
            WiFiBoostScanFragment.runPostFinish(this.owner);
        }
    }
}
