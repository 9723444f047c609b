/*
 * Routes cancel-button clicks to onPositiveClick, which dismisses the dialog before calling the
 * positive listener.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContainerCancelOkDialogCancelListener implements View.OnClickListener {

	public final TitledContainerCancelOkDialog owner;

	public TitledContainerCancelOkDialogCancelListener(TitledContainerCancelOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onPositiveClick(view);
	}

}
