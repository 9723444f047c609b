/*
 * Posts position and scenario report tasks to BackgroundThread2 rather than ReportThread, so each
 * request is built and sent when that thread runs the task.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;
import news.common.BackgroundThread2;

public class NewsReportStarter {
    public static final void postPositionReport(AlmeLorScenario almeLorScenario, int position) {
        BackgroundThread2.post(new PositionReportTask(almeLorScenario, position));
    }

    public static final void postScenarioReport(AlmeLorScenario almeLorScenario, long time) {
        BackgroundThread2.post(new ScenarioReportTask(almeLorScenario));
    }
}
