/*
 * Builds RiskGroups from the device's saved Wi-Fi networks and the link records in
 * WifiRecordStore. start runs ConfigLoadThread, which calls scanConfigs and stores its groups in
 * result; awaitResult joins that thread and returns result, or null if interrupted. scanConfigs
 * keys each saved config, lets ConfigRecordVisitor sort the records and remove matched keys, and
 * adds the remaining unsecured configs as public networks. It then sorts each list and may clear
 * them all when too few marked entries are found.
 */
package wifi.risk.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.image.AppContextHolder;
import app.screen.Logger;
import app.wifi.WifiConfig;
import app.wifi.boost.speed.WifiNetworkItem;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.WifiStatusSource;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.WifiRecordStore;

@SuppressLint("WifiManagerLeak")
public class WifiConfigScanner {
    /**
     * These ordinals are matched against the link state of stored records, so reordering
     * NetworkStatus changes which records match.
     */
    public final int disconnectedRisk = NetworkStatus.INTERNET_NOT_AVAILABLE.ordinal();
    public final int secondaryLoginRisk = NetworkStatus.SECONDARY_LOGIN.ordinal();
    public final int sslRisk = NetworkStatus.SSL_ERROR.ordinal();
    public final boolean dryRun = false;
    /**
     * When true, scanConfigs empties every list if WifiConfig.isRiskyWifiCount rejects the marked
     * count.
     */
    public boolean autoClear = true;
    public RiskGroups result;
    /**
     * Created together with the scanner, so start works once per instance; a second Thread.start
     * throws IllegalThreadStateException.
     */
    public Thread loader = new ConfigLoadThread(this);

    public void start() {
        loader.start();
    }

    /**
     * Blocks until the loader thread ends. Before start, join returns at once and the current
     * value of result is returned.
     */
    public RiskGroups awaitResult() {
        RiskGroups result = null;
        try {
            loader.join();
            result = this.result;
        } catch (InterruptedException e) {
            result = null;
        }

        return result;
    }

    public static RiskGroups getResult(WifiConfigScanner scanner) {
        return scanner.scanConfigs();
    }

    public final void sortList(ArrayList<WifiStatusSource> list) {
        // Sorts in place with a new ConfigComparator bound to this scanner's flag comparison.
        Collections.sort(list, new ConfigComparator(this));
    }

    public final RiskGroups scanConfigs() {
        Logger.log("WifiConfigScanner", "Start scan");
        RiskGroups groups = new RiskGroups();
        Context context = AppContextHolder.getAppContext();
        List<WifiConfiguration> configs = null;

        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Any exception from the system service leaves configs null, which yields three empty
            // lists below.
            configs = manager.getConfiguredNetworks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // null when the configured networks could not be read
        if (configs == null) {
            groups.setNoPasswordList(new ArrayList<WifiStatusSource>(0));
            groups.setSslList(new ArrayList<WifiStatusSource>(0));
            groups.setOtherList(new ArrayList<WifiStatusSource>(0));
            Logger.log("WifiConfigScanner", "Scan finish because of no config");
            return groups;
        }

        // Two configs with the same stripped SSID and security description share a key, and the
        // later one replaces the earlier.
        HashMap configMap = new HashMap(configs.size());
        String currentKey = "";

        for (WifiConfiguration config : configs) {
            // The key is the unquoted SSID, an underscore and the security description, which is
            // the same form the visitor compares with getConfigKey.
            String configKey = WifiUtils.stripQuotes(config.SSID) + "_" + WifiUtils.describeSecurity(config);
            configMap.put(configKey, config);
            // If several configs have status CURRENT, the last one wins.
            if (config.status == WifiConfiguration.Status.CURRENT) {
                currentKey = configKey;
            }

            Logger.log("WifiConfigScanner", "Find config:" + configKey);
        }

        ArrayList riskConfigs = new ArrayList();
        ArrayList otherConfigs = new ArrayList();
        ArrayList publicConfigs = new ArrayList();

        WifiRecordStore reporter = WifiRecordStore.getInstance();
        // Records flagged SSL go to riskConfigs and unsecured records go to publicConfigs, so both
        // record-based and system-based unsecured networks end up in one list.
        ConfigRecordVisitor callback = new ConfigRecordVisitor(this, reporter, configMap, currentKey, riskConfigs, publicConfigs);
        // The loop below reads configMap after this call, so it treats as unrecorded only the keys
        // the visitor has not removed by then.
        reporter.queryAllRecords(callback);
        Set items = configMap.keySet();
        // Link state given to unsecured configs that have no stored record.
        int publicRisk = NetworkStatus.PUBLIC.ordinal();

        for (String key : (Set<String>) items) {
            WifiConfiguration config = (WifiConfiguration) configMap.get(key);
            // Only unsecured system configs are added, and each is tagged with the PUBLIC ordinal
            // as its link state.
            if (!WifiUtils.isSecured(config)) {
                WifiStatusSource link = new WifiNetworkItem(config);
                Logger.log("WifiConfigScanner", "Find public config from system:" + link);
                if (currentKey.equals(link.getConfigKey())) {
                    Logger.log("WifiConfigScanner", "Skip current wifi config:" + currentKey);
                } else {
                    link.setLinkState(publicRisk);
                    publicConfigs.add(link);
                }
            }
        }

        // Each list is sorted before it is stored, so the groups receive ordered lists.
        this.sortList(publicConfigs);
        groups.setNoPasswordList(publicConfigs);
        this.sortList(riskConfigs);
        groups.setSslList(riskConfigs);
        this.sortList(otherConfigs);
        groups.setOtherList(otherConfigs);
        // countAll counts only marked entries; if isRiskyWifiCount returns false for that number,
        // all three lists are emptied.
        if (this.autoClear && !WifiConfig.isRiskyWifiCount(groups.countAll())) {
            Log.d("WifiConfigScanner", "Clear data because the number of threat is too few");
            groups.clearAll();
        }

        return groups;
    }

    /**
     * Orders true before false: (true, false) gives -1, (false, true) gives 1, and equal flags
     * give 0.
     */
    public final int compareFlags(boolean lhs, boolean rhs) {
        if (lhs == rhs) {
            return 0;
        }

        return lhs ? -1 : 1;
    }

    /**
     * Static route through which ConfigComparator reaches compareFlags.
     */
    public static int compareFlagsOf(WifiConfigScanner scanner, boolean lhs, boolean rhs) {
        return scanner.compareFlags(lhs, rhs);
    }
}
