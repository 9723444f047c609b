/*
 * Scan result built on ConnectResult flags. Checks merge their flags by bitwise OR, and
 * loadCurrentConfig fills in the current network's SSID, BSSID and security text. getRiskLevel
 * maps the flags to one NetworkStatus, and submit stores that status for the network through
 * WifiRecordStore.
 */
package wifi.risk.scan;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import java.net.URLEncoder;

import app.image.AppContextHolder;
import app.screen.Logger;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.ConnectResult;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.WifiRecordStore;

public class WifiScanResult extends ConnectResult {
    public WifiScanResult() {
    }

    public WifiScanResult(ConnectFlag flag) {
        // Adds the flag's mask bit on top of any flags already set.
        this.flags |= flag.mask;
    }

    public void merge(WifiScanResult result) {
        this.flags |= result.flags;
    }

    public void loadCurrentConfig() {
        Context context = AppContextHolder.getAppContext();
        WifiConfiguration wifiConfiguration = WifiUtils.findSavedNetwork(context);
        if (wifiConfiguration == null) {
            // With no saved network found, config is not set here, so a later submit stores
            // nothing unless config was set before.
            autoJoin = true;
            Logger.log("WiFiProtect", "Can not acquire current network info");
            return;
        }
        
        config = wifiConfiguration;
        message = WifiUtils.stripQuotes(wifiConfiguration.SSID);
        detail = WifiUtils.stripQuotes(wifiConfiguration.BSSID);
        summary = WifiUtils.describeSecurity(wifiConfiguration);
    }

    public NetworkStatus getRiskLevel() {
        // Flags are checked in priority order, so with DISCONNECTED and SSL_CHEAT both set the
        // level is INTERNET_NOT_AVAILABLE. Flags set but matching none of the four tested leave
        // UNKNOWN.
        NetworkStatus status = NetworkStatus.UNKNOWN;
        if (this.hasFlag(ConnectFlag.DISCONNECTED)) {
            status = NetworkStatus.INTERNET_NOT_AVAILABLE;
        } else if (this.hasFlag(ConnectFlag.NEED_TO_LOGIN)) {
            status = NetworkStatus.SECONDARY_LOGIN;
        } else if (this.hasFlag(ConnectFlag.SSL_CHEAT)) {
            status = NetworkStatus.SSL_ERROR;
        } else if (this.hasFlag(ConnectFlag.PUBLIC_WIFI)) {
            status = NetworkStatus.PUBLIC;
        } else if (!this.hasFlags()) {
            status = NetworkStatus.SAFE;
        }
        return status;
    }

    public boolean isSafe() {
        return getRiskLevel() == NetworkStatus.SAFE;
    }

    public void submit() {
        if (this.config == null) return;
        String ssid;
        try {
            // The SSID is URL-encoded as UTF-8; an encoding error, or a null message, ends submit
            // without storing.
            ssid = URLEncoder.encode(this.message, "utf-8");
        } catch (Exception e) {return;}
        NetworkStatus status = this.getRiskLevel();
        WifiRecordStore reporter = WifiRecordStore.getInstance();
        reporter.updateApLinkDataAsync(ssid, null, this.summary, status, false, this.networkId);
    }
}
