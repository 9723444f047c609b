/*
 * Sends one createScenarioDwell event for a news item at a list index; NewsReporter.reportPosition
 * posts it to ReportThread. The index is sent as its decimal string, so 3 becomes "3". upack is
 * read from the scenario's stored header when the task runs.
 */
package app.news.report;

import app.background3.AppUtils;
import app.report.event.ReportEvent;
import app.news.request.DefaultRequest;
import app.news.request.JsonConvertible;
import app.news.request.ScenarioRequest;
import app.storage2.NewsDao;
import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;

public final class NewsItemUploadTask implements Runnable {
    public final AlmeLorScenario scenario;
    public final NewsItem newsItem;
    public final int index;

    public NewsItemUploadTask(AlmeLorScenario scenario, NewsItem newsItem, int index) {
        this.scenario = scenario;
        this.newsItem = newsItem;
        this.index = index;
    }

    @Override
    public void run() {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        JsonConvertible event = ReportEvent.createScenarioDwell(this.scenario, this.newsItem, String.valueOf(this.index));
        // This is the same header lookup as ItemReportTask; the two tasks differ only in the event
        // they build.
        scenarioRequest.addParam("upack", NewsDao.getInstance().queryHeader(this.scenario).getUpack());
        scenarioRequest.addArray("data", new JsonConvertible[]{event});
        scenarioRequest.send(AppUtils.getContext());
    }
}
