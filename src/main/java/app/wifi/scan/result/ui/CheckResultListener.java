/*
 * Serves as the controller's result action. For a given list position it builds a
 * ThreatHighlighter on the owner and runs it, but only once the threat list view exists.
 */
package app.wifi.scan.result.ui;

import wifi.boost.scan.anim.SlideAnimations;

public class CheckResultListener implements ScanResultController.ResultActionCallback {

	public final ScanResultController owner;

	public CheckResultListener(ScanResultController owner) {
		this.owner = owner;
	}

	@Override
	public void runAction(int position, boolean withAnimation,
			SlideAnimations.AnimationCallback callback) {
		if (owner.threatList != null) {
			owner.new ThreatHighlighter(position, withAnimation, callback)
					.highlight();
		}
	}
}
