/*
 * Decides what the speed test screen shows based on when the last test ran. A test newer than the
 * configured gap (8 hours unless the cloud config says otherwise) has its result loaded and shown.
 * An older test shows the test card with the speed test visible. No recorded time shows the card
 * with the speed test hidden.
 */
package app.wifi.scan.result.ui;

import android.text.format.DateUtils;

import app.cloud.store.ConfigHelper;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class SpeedTestTimeListener implements WifiSpeedTestPortalActivity.TimeCallback {

	public final WifiSpeedTestPortalActivity activity;

	public SpeedTestTimeListener(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTestTimeLoaded(long time) {
		long gap = ConfigHelper.getLongValue(9, "wifi",
				"wifi_speed_test_portal_tested_time_period_gap", 8L) * DateUtils.HOUR_IN_MILLIS;
		// With the default gap, a test 3 hours old gives need true and its result is reused, while
		// one 9 hours old gives false.
		boolean need = ((System.currentTimeMillis() - time) <= gap);
		if (need) {
			WifiSpeedTestPortalActivity.setSpeedTestVisible(activity, false);
			WifiSpeedTestPortalActivity.loadLastResult(activity);
			WifiSpeedTestPortalActivity.showLastResult(activity);
		} else {
			WifiSpeedTestPortalActivity.setTestCardVisible(activity, true);
			WifiSpeedTestPortalActivity.setSpeedTestVisible(activity, true);
		}
	}

	@Override
	public void onTestTimeMissing() {
		WifiSpeedTestPortalActivity.setSpeedTestVisible(activity, false);
		WifiSpeedTestPortalActivity.setTestCardVisible(activity, true);
	}
}
