/*
 * Touch listener that consumes every touch while the controller's adapter reports loaded. It lets
 * touches through before that or when there is no adapter.
 */
package app.wifi.scan.result.ui;

import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

	public final ScanResultController owner;

	public TouchListener(ScanResultController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.adapter != null
				&& owner.adapter.loaded;
	}
}
