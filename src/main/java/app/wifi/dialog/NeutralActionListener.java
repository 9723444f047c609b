/*
 * Forwards a click to its TwoButtonDialog owner's onNeutralClick, passing along the view that was
 * clicked.
 */
package app.wifi.dialog;

import android.view.View;

public class NeutralActionListener implements View.OnClickListener {

	public final TwoButtonDialog owner;

	public NeutralActionListener(TwoButtonDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onNeutralClick(view);
	}

}
