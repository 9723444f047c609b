/*
 * Routes ok-button clicks to onNeutralClick, so the dialog stays open after the neutral listener
 * runs.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContainerDialogOkListener implements View.OnClickListener {

	public final TitledContainerDialog owner;

	public TitledContainerDialogOkListener(TitledContainerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
