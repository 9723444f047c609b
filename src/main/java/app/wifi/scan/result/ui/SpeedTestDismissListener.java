/*
 * Runs on each dismissal of the dialog it is attached to, whatever caused the dismissal. It resets
 * the speed test and clears the activity's testing state.
 */
package app.wifi.scan.result.ui;

import android.content.DialogInterface;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class SpeedTestDismissListener implements DialogInterface.OnDismissListener {

	public final WifiSpeedTestPortalActivity activity;

	public SpeedTestDismissListener(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		WifiSpeedTestPortalActivity.resetTest(activity);
		WifiSpeedTestPortalActivity.setTesting(activity, false);
	}
}
