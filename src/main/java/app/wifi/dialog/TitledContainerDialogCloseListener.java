/*
 * Routes close-view clicks to onNegativeClick, which dismisses first and then calls the negative
 * listener.
 */
package app.wifi.dialog;

import android.view.View;

public class TitledContainerDialogCloseListener implements View.OnClickListener {

	public final TitledContainerDialog owner;

	public TitledContainerDialogCloseListener(TitledContainerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNegativeClick(view);
	}

}
