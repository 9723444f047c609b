/*
 * Captures a scenario and a raw item list. On run it forwards both unchanged to
 * NewsReporter.reportItemsPlain on whatever thread executes the task.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class ListCommitTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final List items;

    public ListCommitTask(AlmeLorScenario scenario, List items) {
        this.scenario = scenario;
        this.items = items;
    }

    @Override
    public void run() {
        NewsReporter.reportItemsPlain(scenario, items);
    }
}
