/*
 * Routes AdTextDialog ok-button clicks to onNeutralClick, which runs the neutral listener without
 * dismissing.
 */
package app.wifi.dialog;

import android.view.View;

public class AdTextDialogOkListener implements View.OnClickListener {

	public final AdTextDialog owner;

	public AdTextDialogOkListener(AdTextDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
