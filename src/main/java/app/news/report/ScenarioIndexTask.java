/*
 * Looks up the upack for the scenario's level in NewsDao and wraps the query in ReferInfo. It then
 * passes these, with the position, item and scenario, to NewsReporter.reportSingleItem.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import app.report.event.ReferInfo;
import news.config.NewsItem;
import app.storage2.NewsDao;

public final class ScenarioIndexTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final String query;
    public final int position;
    public final NewsItem source;

    public ScenarioIndexTask(AlmeLorScenario scenario, String query, int position, NewsItem source) {
        this.scenario = scenario;
        this.query = query;
        this.position = position;
        this.source = source;
    }

    @Override
    public void run() {
        String key = NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack();
        ReferInfo refer = ReferInfo.forContent(query);
        // Here the position comes first, while reportNamedItem in ScenarioLoadTask takes the key
        // first.
        NewsReporter.reportSingleItem(position, key, refer, source, scenario);
    }
}
