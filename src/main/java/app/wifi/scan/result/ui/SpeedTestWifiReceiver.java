/*
 * On each broadcast, reads the current Wi-Fi RSSI and passes it to the speed test activity's
 * signal update. This happens only when the activity has a Wi-Fi manager and Wi-Fi is connected,
 * and otherwise the broadcast is ignored.
 */
package app.wifi.scan.result.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class SpeedTestWifiReceiver extends BroadcastReceiver {

	public final WifiSpeedTestPortalActivity activity;

	public SpeedTestWifiReceiver(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiSpeedTestPortalActivity.getWifiManager(activity) != null
				&& WifiSpeedTestPortalActivity.isWifiConnected(activity)) {
			int rssi = WifiSpeedTestPortalActivity.getWifiManager(activity).getConnectionInfo().getRssi();
			WifiSpeedTestPortalActivity.updateSignal(activity, rssi, true);
		}
	}
}
