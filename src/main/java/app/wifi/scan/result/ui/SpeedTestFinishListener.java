/*
 * Speed test finish callback that shows the result page, refreshes the indicator and resets the
 * test, the same steps AnimationEndListener runs when its animation ends.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class SpeedTestFinishListener implements WifiSpeedTestPortalActivity.FinishCallback {

	public final WifiSpeedTestPortalActivity activity;

	public SpeedTestFinishListener(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSpeedTestFinished() {
		activity.showResultPage();
		WifiSpeedTestPortalActivity.refreshIndicator(activity);
		WifiSpeedTestPortalActivity.resetTest(activity);
	}
}
