/*
 * Captures a scenario, a raw item list and two strings. On run it forwards them unchanged to
 * NewsReporter.reportItemsPackedBy; the list is held by reference and is not copied.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class ListCommitPairTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final List items;
    public final String first;
    public final String second;

    public ListCommitPairTask(AlmeLorScenario scenario, List items, String first, String second) {
        this.scenario = scenario;
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsPackedBy(scenario, items, first, second);
    }
}
