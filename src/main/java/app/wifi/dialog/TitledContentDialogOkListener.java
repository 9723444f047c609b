/*
 * Routes ok-button clicks to onNeutralClick, so the dialog stays open after the neutral listener
 * runs.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContentDialogOkListener implements View.OnClickListener {

	public final TitledContentDialog owner;

	public TitledContentDialogOkListener(TitledContentDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
