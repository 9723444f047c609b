/*
 * Supplies the LazySingleton base with a new FeedbackReporter from create.
 */
package e.p.feedback.add;

import app.screen.LazySingleton;

public final class FeedbackSenderFactory extends LazySingleton<FeedbackReporter> {

	@Override
	public FeedbackReporter create() {
		return new FeedbackReporter();
	}

}
