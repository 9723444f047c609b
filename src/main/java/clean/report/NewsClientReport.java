/*
 * Sets up a named statistics record with three integer fields, gives them defaults from the
 * constructor through the overridden reset, and lets callers change them through chained setters
 * before calling report.
 */
package clean.report;

import e.p.o.stats.StatBase;

public class NewsClientReport extends StatBase {
    public NewsClientReport() {
        super("cm_cn_news_client_report");
        // reset runs at construction, so every field holds its default before any setter: show
        // type 0, value 0, page source 1.
        reset();
    }

    public NewsClientReport setValue(final int value) {
        put("", value);
        return this;
    }

    public NewsClientReport setPageSource(final int pageSource) {
        put("page_source", pageSource);
        return this;
    }

    public NewsClientReport setShowType(final int showType) {
        put("show_type", showType);
        return this;
    }

    @Override
    public void reset() {
        // reset also restores these same defaults after a report, if the base class calls it.
        setShowType(0);
        setValue(0);
        setPageSource(1);
    }

    public void report() {
        super.report();
    }
}
