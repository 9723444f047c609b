/*
 * Routes ok-button clicks to onNeutralClick, which calls the neutral listener without dismissing
 * the dialog.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContentCancelOkDialogOkListener implements View.OnClickListener {

	public final TitledContentCancelOkDialog owner;

	public TitledContentCancelOkDialogOkListener(TitledContentCancelOkDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
