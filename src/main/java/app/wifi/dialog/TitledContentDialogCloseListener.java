/*
 * Routes close-view clicks to onNegativeClick, which dismisses first and then calls the negative
 * listener.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContentDialogCloseListener implements View.OnClickListener {

	public final TitledContentDialog owner;

	public TitledContentDialogCloseListener(TitledContentDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNegativeClick(view);
	}

}
