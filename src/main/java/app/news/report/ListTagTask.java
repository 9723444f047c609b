/*
 * Captures a scenario, a raw item list and one tag. On run it forwards all three unchanged, in the
 * same order, to NewsReporter.reportItemsWithLabel.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class ListTagTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final List items;
    public final String tag;

    public ListTagTask(AlmeLorScenario scenario, List items, String tag) {
        this.scenario = scenario;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsWithLabel(scenario, items, tag);
    }
}
