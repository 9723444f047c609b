/*
 * Captures a scenario and a raw item list. On run it forwards both unchanged to
 * NewsReporter.reportItems on whatever thread executes the task.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import java.util.List;

public final class ListDispatchTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final List items;

    public ListDispatchTask(AlmeLorScenario scenario, List items) {
        this.scenario = scenario;
        this.items = items;
    }

    @Override
    public void run() {
        NewsReporter.reportItems(scenario, items);
    }
}
