/*
 * Sends one share report when run, for callers that have no scenario. The upack is the given pack
 * name, the event uses the default scenario and a null refer, and the request is sent with the
 * application context.
 */
package app.news.report;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;

import app.news.request.*;
import app.report.event.ReportEvent;
import app.background3.AppUtils;
import news.config.NewsItem;

public final class UploadPackTask implements Runnable {

    public final String packName;
    public final NewsItem source;
    public final String tag;

    public UploadPackTask(String packName, NewsItem source, String tag) {
        this.packName = packName;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        req.addParam("upack", packName);
        req.addArray("data", new JsonConvertible[]{ReportEvent.createShare(source, AlmeLorScenario.defaultScenario(), tag, null)});
        req.send(AppUtils.getContext());
    }
}
