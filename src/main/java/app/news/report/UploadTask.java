/*
 * Sends one share report when run, with refer info built from the key. It matches TaggedUploadTask
 * except in two steps: upack is read from the stored header for the level derived from
 * scenario.getByteAt1(), and the event gets scenario.copyAsType4() instead of copyAsType5().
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

public final class UploadTask implements Runnable {

    public final String key;
    public final AlmeLorScenario scenario;
    public final NewsItem source;
    public final String tag;

    public UploadTask(String key, AlmeLorScenario scenario, NewsItem source, String tag) {
        this.key = key;
        this.scenario = scenario;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        ReferInfo refer = ReferInfo.forContent(key);
        req.addParam("upack", NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack());
        // The level lookup above used the scenario as it was passed in, before this conversion.
        req.addArray("data", new JsonConvertible[]{ReportEvent.createShare(source, scenario.copyAsType4(), tag, refer)});
        req.send(AppUtils.getContext());
    }
}
