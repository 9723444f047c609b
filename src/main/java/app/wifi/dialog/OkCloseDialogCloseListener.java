/*
 * Routes close-view clicks to onNegativeClick, which dismisses first and then calls the negative
 * listener.
 */
package app.wifi.dialog;

import android.view.View;

public class OkCloseDialogCloseListener implements View.OnClickListener {

	public final OkCloseDialog owner;

	public OkCloseDialogCloseListener(OkCloseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNegativeClick(view);
	}

}
