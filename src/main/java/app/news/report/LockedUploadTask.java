/*
 * Sends one loading report when run. Unlike ScenarioPartUploadTask, it attaches refer info that
 * ReferInfo.forContent builds from the key. The request carries the upack from the stored header
 * for the scenario's level and a one-element data array, and it is sent with the application
 * context.
 */
package app.news.report;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;

import app.news.request.*;
import app.report.event.ReferInfo;
import app.report.event.ReportEvent;
import app.background3.AppUtils;
import news.config.NewsItem;
import app.storage2.NewsDao;

public final class LockedUploadTask implements Runnable {

    public final String key;
    public final AlmeLorScenario scenario;
    public final NewsItem source;
    public final String tag;

    public LockedUploadTask(String key, AlmeLorScenario scenario, NewsItem source, String tag) {
        this.key = key;
        this.scenario = scenario;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        // The refer info only feeds the event and is not added as a request parameter.
        ReferInfo refer = ReferInfo.forContent(key);
        req.addParam("upack", NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack());
        req.addArray("data", new JsonConvertible[]{ReportEvent.createLoading(source, scenario, tag, refer)});
        req.send(AppUtils.getContext());
    }
}
