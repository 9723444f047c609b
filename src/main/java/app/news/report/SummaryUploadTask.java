/*
 * Sends one ad fill report when run. No news item is involved: ReportEvent.createAdFill builds the
 * event from the scenario's hex id and the three strings, in order. As in the other upload tasks,
 * upack is read from the stored header for the scenario's level, and the request is sent with the
 * application context.
 */
package app.news.report;

import app.news.request.JsonConvertible;
import com.special.news.model.AlmeLorScenario;

import app.news.request.*;
import app.report.event.ReportEvent;
import app.background3.AppUtils;
import app.storage2.NewsDao;

public final class SummaryUploadTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final String first;
    public final String second;
    public final String third;

    public SummaryUploadTask(AlmeLorScenario scenario, String first, String second, String third) {
        this.scenario = scenario;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        ScenarioRequest req = new ScenarioRequest(DefaultRequest.getInstance());
        req.addParam("upack", NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack());
        req.addArray("data", new JsonConvertible[]{ReportEvent.createAdFill(scenario.getHexId(), first, second, third)});
        req.send(AppUtils.getContext());
    }
}
