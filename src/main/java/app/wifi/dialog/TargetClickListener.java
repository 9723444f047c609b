/*
 * Forwards a click to its SingleButtonHelpDialog owner's onPositiveClick, passing along the view
 * that was clicked.
 */
package app.wifi.dialog;

import android.view.View;

public class TargetClickListener implements View.OnClickListener {

	public final SingleButtonHelpDialog owner;

	public TargetClickListener(SingleButtonHelpDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onPositiveClick(view);
	}

}
