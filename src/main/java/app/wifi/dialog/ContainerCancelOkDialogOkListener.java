/*
 * Routes the container dialog's ok-button clicks to onNeutralClick, so the dialog stays open after
 * the click.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerCancelOkDialogOkListener implements View.OnClickListener {

	public final ContainerCancelOkDialog owner;

	public ContainerCancelOkDialogOkListener(ContainerCancelOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
