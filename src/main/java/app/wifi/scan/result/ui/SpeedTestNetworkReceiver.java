/*
 * Broadcast receiver that asks the speed test activity to refresh its network state on each
 * broadcast it gets, whatever the intent carries. Which broadcasts arrive depends on the filter it
 * is registered with.
 */
package app.wifi.scan.result.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class SpeedTestNetworkReceiver extends BroadcastReceiver {

	public final WifiSpeedTestPortalActivity activity;

	public SpeedTestNetworkReceiver(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		NetworkInfo info = (NetworkInfo) intent
				.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		activity.refreshNetwork();
	}
}
