/*
 * Close button handler for the speed test activity that dismisses the activity's dialog first and
 * then runs its back handling.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class CloseClickListener implements View.OnClickListener {

	public final WifiSpeedTestPortalActivity activity;

	public CloseClickListener(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This assumes the activity currently holds a dialog, because a null dialog would throw
		// here.
		WifiSpeedTestPortalActivity.getDialog(activity).dismiss();
		activity.onBackPressed();
	}
}
