/*
 * Sends one share report when run, using the scenario as given and a null refer. UploadTask and
 * TaggedUploadTask instead pass a converted scenario and refer info. The upack comes from the
 * stored header for the scenario's level, and the request is sent with the application context.
 */
package app.news.report;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;

import app.news.request.*;
import app.report.event.ReportEvent;
import app.background3.AppUtils;
import news.config.NewsItem;
import app.storage2.NewsDao;

public final class ScenarioUploadTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final NewsItem source;
    public final String tag;

    public ScenarioUploadTask(AlmeLorScenario scenario, NewsItem source, String tag) {
        this.scenario = scenario;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        req.addParam("upack", NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack());
        req.addArray("data", new JsonConvertible[]{ReportEvent.createShare(source, scenario, tag, null)});
        req.send(AppUtils.getContext());
    }
}
