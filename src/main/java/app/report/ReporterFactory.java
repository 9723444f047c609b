/*
 * Supplies PageReporter.FACTORY, whose create() builds a new PageReporter.
 */
package app.report;

import app.screen.LazySingleton;

public final class ReporterFactory extends LazySingleton<PageReporter> {
    public ReporterFactory() { }

    @Override
    public PageReporter create() {
        return new PageReporter();
    }
}
