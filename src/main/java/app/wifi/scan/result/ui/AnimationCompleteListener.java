/*
 * Forwards the end of a view animation to the finish callback held by the owning scan result
 * controller. Start and repeat events do nothing.
 */
package app.wifi.scan.result.ui;

import android.view.animation.Animation;

public class AnimationCompleteListener implements Animation.AnimationListener {

	public final ScanResultController owner;

	public AnimationCompleteListener(
			ScanResultController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation a) {
		owner.finishCallback.onFinish();
	}

	@Override
	public void onAnimationRepeat(Animation a) {

	}

	@Override
	public void onAnimationStart(Animation a) {

	}

}
