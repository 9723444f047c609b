/*
 * First link of a chain of view animations: when the half-scan animation ends, this listener
 * starts the view's scan animation on the same view.
 */
package app.dialog;

import android.view.animation.Animation;

import com.special.wifi.antivirus.ui.ScanningView;

import app.screen.Logger;

public class HalfScanAnimationListener implements Animation.AnimationListener {

	public final ScanningView view;

	public HalfScanAnimationListener(ScanningView view) {
		this.view = view;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.startAnimation(ScanningView.getScanAnimation(view));
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Start only logs and changes no state.
		Logger.log(ScanningView.getLogTag(), "mHalfScanAnimation start");
	}
}
