/*
 * Forwards a click to its TwoButtonDialog owner's onPositiveClick, passing along the view that was
 * clicked.
 */
package app.wifi.dialog;

import android.view.View;

public class PositiveActionListener implements View.OnClickListener {

	public final TwoButtonDialog owner;

	public PositiveActionListener(TwoButtonDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onPositiveClick(view);
	}

}
