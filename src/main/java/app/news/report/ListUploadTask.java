/*
 * Sends one dislike report when run. A new ScenarioRequest on the default request gets an upack
 * parameter and a data array holding one event from ReportEvent.createDislike, built from the news
 * item, the scenario and both lists with no tag. The request is then sent with the application
 * context.
 */
package app.news.report;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;

import app.news.request.*;
import app.report.event.ReportEvent;
import app.background3.AppUtils;
import news.config.NewsItem;
import app.storage2.NewsDao;

import java.util.List;

public final class ListUploadTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final NewsItem source;
    public final List first;
    public final List second;

    public ListUploadTask(AlmeLorScenario scenario, NewsItem source, List first, List second) {
        this.scenario = scenario;
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        // The upack value is read from the stored header for the level that
        // AlmeLorScenario.ofLevel derives from scenario.getByteAt1(), so it follows the scenario
        // given to this task.
        req.addParam("upack", NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack());
        req.addArray("data", new JsonConvertible[]{ReportEvent.createDislike(source, scenario, null, first, second)});
        req.send(AppUtils.getContext());
    }
}
