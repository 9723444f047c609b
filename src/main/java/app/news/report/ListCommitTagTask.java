/*
 * Captures a scenario, a raw item list and one tag. On run it forwards all three unchanged, in the
 * same order, to NewsReporter.reportItemsByLabel.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class ListCommitTagTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final List items;
    public final String tag;

    public ListCommitTagTask(AlmeLorScenario scenario, List items, String tag) {
        this.scenario = scenario;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsByLabel(scenario, items, tag);
    }
}
