/*
 * Captures a scenario, a raw item list and two strings. On run it forwards them unchanged, in the
 * same order, to NewsReporter.reportItemsKeyed; the list is held by reference.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class ListTagPairTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final List items;
    public final String first;
    public final String second;

    public ListTagPairTask(AlmeLorScenario scenario, List items, String first, String second) {
        this.scenario = scenario;
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsKeyed(scenario, items, first, second);
    }
}
