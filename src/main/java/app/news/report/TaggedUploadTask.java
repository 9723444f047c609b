/*
 * Sends one share report when run. The refer info comes from the key, and the scenario is passed
 * through copyAsType5 first. Unlike UploadTask, it does no NewsDao lookup, because the caller
 * supplies upack directly.
 */
package app.news.report;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;

import app.news.request.*;
import app.report.event.ReferInfo;
import app.report.event.ReportEvent;
import app.background3.AppUtils;
import news.config.NewsItem;

public final class TaggedUploadTask implements Runnable {

    public final String key;
    public final String upack;
    public final NewsItem source;
    public final AlmeLorScenario scenario;
    public final String tag;

    public TaggedUploadTask(String key, String upack, NewsItem source, AlmeLorScenario scenario, String tag) {
        this.key = key;
        this.upack = upack;
        this.source = source;
        this.scenario = scenario;
        this.tag = tag;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        ReferInfo refer = ReferInfo.forContent(key);
        // The caller's upack is used as given, with no fallback to a stored header.
        req.addParam("upack", upack);
        req.addArray("data", new JsonConvertible[]{ReportEvent.createShare(source, scenario.copyAsType5(), tag, refer)});
        req.send(AppUtils.getContext());
    }
}
