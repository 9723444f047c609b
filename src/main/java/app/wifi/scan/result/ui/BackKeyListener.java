/*
 * Dialog key listener that passes a released Back key to the speed test activity's back handling.
 * Only ACTION_UP triggers it, so one press causes one call. It always returns false, so the dialog
 * still handles the key as well.
 */
package app.wifi.scan.result.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {

	public final WifiSpeedTestPortalActivity activity;

	public BackKeyListener(WifiSpeedTestPortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			activity.onBackPressed();
		}
		return false;
	}
}
