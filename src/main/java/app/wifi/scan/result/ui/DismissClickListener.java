/*
 * Click handler for the help dialog's go-back button that dismisses the dialog it was constructed
 * with.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.dialog.SafeBrowsingDialog;

public class DismissClickListener implements View.OnClickListener {

	public final HelpClickListener owner;
	public final SafeBrowsingDialog dialog;

	public DismissClickListener(HelpClickListener owner,
			SafeBrowsingDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
