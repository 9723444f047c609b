/*
 * Sends one createScenarioEvent carrying only the scenario's hex id;
 * NewsReportStarter.postScenarioReport posts it onto BackgroundThread2. Unlike ItemReportTask, no
 * news item is involved, but upack is still taken from the scenario's stored header at run time.
 */
package app.news.report;

import app.report.event.ReportEvent;
import app.news.request.DefaultRequest;
import app.news.request.JsonConvertible;
import app.news.request.ScenarioRequest;
import app.background3.AppUtils;
import app.storage2.NewsDao;
import com.special.news.model.AlmeLorScenario;

public final class ScenarioReportTask implements Runnable {
    public final AlmeLorScenario scenario;

    public ScenarioReportTask(AlmeLorScenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public void run() {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        JsonConvertible event = ReportEvent.createScenarioEvent(this.scenario.getHexId());
        scenarioRequest.addParam("upack", NewsDao.getInstance().queryHeader(this.scenario).getUpack());
        scenarioRequest.addArray("data", new JsonConvertible[]{event});
        scenarioRequest.send(AppUtils.getContext());
    }
}
