/*
 * Routes AdTextDialog cancel-button clicks to onPositiveClick, which dismisses and then runs the
 * positive listener.
 */
package app.wifi.dialog;

import android.view.View;

public class AdTextDialogCancelListener implements View.OnClickListener {

	public final AdTextDialog owner;

	public AdTextDialogCancelListener(AdTextDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onPositiveClick(view);
	}

}
