/*
 * Routes ok-button clicks to onNeutralClick, which calls the neutral listener and leaves the
 * dialog open.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContainerCancelOkDialogOkListener implements View.OnClickListener {

	public final TitledContainerCancelOkDialog owner;

	public TitledContainerCancelOkDialogOkListener(TitledContainerCancelOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
