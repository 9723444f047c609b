/*
 * Sends one createScenarioDwell event keyed by the scenario's hex id and a position;
 * NewsReportStarter.postPositionReport posts it onto BackgroundThread2. The position goes out as
 * its decimal string, and upack is looked up from the scenario's header when the task runs.
 */
package app.news.report;

import app.report.event.ReportEvent;
import app.news.request.DefaultRequest;
import app.news.request.JsonConvertible;
import app.news.request.ScenarioRequest;
import app.background3.AppUtils;
import app.storage2.NewsDao;
import com.special.news.model.AlmeLorScenario;

public final class PositionReportTask implements Runnable {
    public final AlmeLorScenario scenario;
    public final int position;

    public PositionReportTask(AlmeLorScenario scenario, int position) {
        this.scenario = scenario;
        this.position = position;
    }

    @Override
    public void run() {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        JsonConvertible event = ReportEvent.createScenarioDwell(this.scenario.getHexId(), String.valueOf(this.position));
        scenarioRequest.addParam("upack", NewsDao.getInstance().queryHeader(this.scenario).getUpack());
        scenarioRequest.addArray("data", new JsonConvertible[]{event});
        scenarioRequest.send(AppUtils.getContext());
    }
}
