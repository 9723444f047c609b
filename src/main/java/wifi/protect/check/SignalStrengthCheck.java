/*
 * Measures signal strength for the chosen type and reports it. Type 3 reads the cellular dBm from
 * WifiConfig, type 2 reads the Wi-Fi RSSI, and any other type chooses by the active network type.
 * Integer.MIN_VALUE means no reading throughout. A reading reports state 2 with the value in a
 * bundle keyed by the SIGNAL_STRENGTH name. No reading reports state 3 with an empty bundle. The
 * returned scan result is a fresh one with nothing added.
 */
package wifi.protect.check;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.image.AppContextHolder;
import app.screen.Logger;
import app.screen.NetworkUtils;
import app.wifi.WifiConfig;
import app.wifi.boost.speed.WifiUtils;
import wifi.risk.scan.WifiScanResult;

public class SignalStrengthCheck extends ProtectCheck{

	public int signalType;
	
	public SignalStrengthCheck(int type) {
		super("wifi_protect_signal_strength", 1);
		signalType = type;
	}

	@Override
	public CheckType getCategory(int index) {
		return CheckType.SIGNAL_STRENGTH;
	}

	public int getCellularSignal(){
        WifiConfig config = WifiConfig.getInstance();
        int dbm = config.getMobileSignalDbm();
        return dbm;
    }
	
	@SuppressLint("WifiManagerLeak")
	public int getWifiRssi(){
        WifiManager mWifiManager = (WifiManager)AppContextHolder.getAppContext().getSystemService(Context.WIFI_SERVICE);
        WifiUtils.scanWifi(mWifiManager, 5L);
        WifiInfo info = mWifiManager.getConnectionInfo();
        // A null connection info yields the MIN_VALUE sentinel, which runCheck treats as a failed
        // reading.
        if (info != null){
            int rssi = info.getRssi();
            return rssi;
        }
        return Integer.MIN_VALUE;
	}
	
	@Override
	public WifiScanResult runCheck(final TaskContext task) {
		WifiScanResult result = new WifiScanResult();
		ResultBundle bundle = new ResultBundle();
		task.report(0, null);
		
		//signal strength
		boolean success = false;
		int rssi = Integer.MIN_VALUE;
		switch (signalType) {
		case 3: // mobile
			rssi = getCellularSignal();
			break;
		case 2: // wifi
			rssi = getWifiRssi();
			break;
		default: // by current network type
			rssi = getSignalByNetworkType();
		}
		
		if (rssi != Integer.MIN_VALUE) {
            success = true;
        }
		Logger.log("WiFiProtect", "Type:" + signalType + ", success:" + success + ", rssi:" + rssi);
		if (success) {
			bundle.putInt(CheckType.SIGNAL_STRENGTH.toString(), rssi);
			task.reportWithState(0, 2, bundle);
        } else{
        	task.reportWithState(0, 3, bundle);
        }
		
		return result;
	}
	
	public int getSignalByNetworkType() {
        int networkType = NetworkUtils.getNetworkType(AppContextHolder.getAppContext().getApplicationContext());
        switch (networkType) {
        // No network and Ethernet have no signal to measure, so the sentinel is returned. Any type
        // other than Wi-Fi falls through to the cellular reading.
        case NetworkUtils.TYPE_NONE:
        case NetworkUtils.TYPE_ETHERNET:
            return Integer.MIN_VALUE;
        case NetworkUtils.TYPE_WIFI: // wifi
            return getWifiRssi();
        default:
            return getCellularSignal();
        }
    }
}
