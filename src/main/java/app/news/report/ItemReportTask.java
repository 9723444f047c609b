/*
 * Sends a single createScenarioEvent built from a scenario and a news item.
 * NewsReporter.reportView posts it to ReportThread, so the request is built only when that thread
 * runs it.
 */
package app.news.report;

import app.report.event.ReportEvent;
import app.news.request.DefaultRequest;
import app.news.request.JsonConvertible;
import app.news.request.ScenarioRequest;
import app.background3.AppUtils;
import app.storage2.NewsDao;
import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;

public final class ItemReportTask implements Runnable {
    public final AlmeLorScenario scenario;
    public final NewsItem newsItem;

    public ItemReportTask(AlmeLorScenario scenario, NewsItem newsItem) {
        this.scenario = scenario;
        this.newsItem = newsItem;
    }

    @Override
    public void run() {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        JsonConvertible event = ReportEvent.createScenarioEvent(this.scenario, this.newsItem);
        // upack comes from the header NewsDao stores for this scenario, looked up when the task
        // runs rather than when it is posted.
        scenarioRequest.addParam("upack", NewsDao.getInstance().queryHeader(this.scenario).getUpack());
        // The data array holds just this one event.
        scenarioRequest.addArray("data", new JsonConvertible[]{event});
        scenarioRequest.send(AppUtils.getContext());
    }
}
