/*
 * Routes cancel-button clicks to onPositiveClick, which dismisses the dialog before calling the
 * positive listener.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContentCancelOkDialogCancelListener implements View.OnClickListener {

	public final TitledContentCancelOkDialog owner;

	public TitledContentCancelOkDialogCancelListener(TitledContentCancelOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onPositiveClick(view);
	}

}
