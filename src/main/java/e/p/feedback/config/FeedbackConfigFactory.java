/*
 * Supplies the LazySingleton with the FeedbackConfig it creates on demand.
 */
package e.p.feedback.config;

import app.screen.LazySingleton;

public final class FeedbackConfigFactory extends LazySingleton<FeedbackConfig> {
    @Override
    public FeedbackConfig create() {
        return new FeedbackConfig();
    }
}
