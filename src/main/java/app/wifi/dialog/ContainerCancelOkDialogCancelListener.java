/*
 * Routes the container dialog's cancel-button clicks to onPositiveClick, which dismisses and then
 * calls the positive listener.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerCancelOkDialogCancelListener implements View.OnClickListener {

	public final ContainerCancelOkDialog owner;

	public ContainerCancelOkDialogCancelListener(ContainerCancelOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onPositiveClick(view);
	}

}
