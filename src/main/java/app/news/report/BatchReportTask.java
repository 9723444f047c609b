/*
 * Runs two report uploads in sequence on whichever thread executes it. First, items go out through
 * NewsReporter.uploadItems as createExposure events. Then extraItems go through reportItemsPacked
 * as createArticleView events. Each is its own request, with packName as upack and label as refer
 * content.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class BatchReportTask implements Runnable {
    public final AlmeLorScenario scenario;
    /**
     * This is a raw list. uploadItems iterates it as NewsItem, so any other element type fails
     * with ClassCastException.
     */
    public final List items;
    public final String packName;
    public final String label;
    public final List extraItems;

    public BatchReportTask(AlmeLorScenario scenario, List items, String packName, String label, List extraItems) {
        this.scenario = scenario;
        this.items = items;
        this.packName = packName;
        this.label = label;
        this.extraItems = extraItems;
    }

    @Override
    public void run() {
        NewsReporter.uploadItems(this.scenario, this.items, this.packName, this.label);
        NewsReporter.reportItemsPacked(this.scenario, this.extraItems, this.packName, this.label);
    }
}
