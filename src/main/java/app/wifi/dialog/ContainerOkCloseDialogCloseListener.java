/*
 * Routes close-view clicks to onNegativeClick, which dismisses the dialog and then calls the
 * negative listener.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerOkCloseDialogCloseListener implements View.OnClickListener {

	public final ContainerOkCloseDialog owner;

	public ContainerOkCloseDialogCloseListener(ContainerOkCloseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNegativeClick(view);
	}

}
