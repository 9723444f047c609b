/*
 * Shows the speed test result page when an animator ends normally. It does nothing if the animator
 * was cancelled or the activity is already finishing. The cancelled flag is reset on each start,
 * so one instance can serve repeated runs.
 */
package app.wifi.scan.result.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class AnimationEndListener extends AnimatorListenerAdapter {

	public final WifiSpeedTestPortalActivity activity;
	public boolean cancelled = false;

	public AnimationEndListener(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// When an animator is cancelled it calls onAnimationCancel before onAnimationEnd, so the
		// flag is already set when this check runs.
		if (!cancelled && !activity.isFinishing()) {
			activity.showResultPage();
			WifiSpeedTestPortalActivity.refreshIndicator(activity);
			WifiSpeedTestPortalActivity.resetTest(activity);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		cancelled = false;
	}
}
