/*
 * Reports that a page became active: each report call builds a fresh event, fills page id, source
 * and the network type read at that moment, then submits it.
 */
package app.report;

import app.screen.LazySingleton;

public class PageReporter implements Reportable {
    public static final LazySingleton<PageReporter> FACTORY = new ReporterFactory();

    public PageReporter() { }

    public static PageReporter getInstance() {
        return FACTORY.get();
    }

    public void report(int pageId, int pageFrom) {
        PageActiveEvent event = new PageActiveEvent();
        event.setPageFrom(pageFrom);
        event.setPageId(pageId);
        event.setNetwork();
        event.report();
    }
}
