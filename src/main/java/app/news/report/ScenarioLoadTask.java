/*
 * Does the same lookup as ScenarioIndexTask: the upack for the scenario's level comes from NewsDao
 * and the refer info from the query. The values then go to NewsReporter.reportNamedItem, key
 * first. ContentLoadTask reaches the same method with its own key, a null refer and the default
 * scenario.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import app.report.event.ReferInfo;
import news.config.NewsItem;
import app.storage2.NewsDao;

public final class ScenarioLoadTask implements Runnable {

    public final AlmeLorScenario scenario;
    public final String query;
    public final int position;
    public final NewsItem source;

    public ScenarioLoadTask(AlmeLorScenario scenario, String query, int position, NewsItem source) {
        this.scenario = scenario;
        this.query = query;
        this.position = position;
        this.source = source;
    }

    @Override
    public void run() {
        String key = NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(scenario.getByteAt1())).getUpack();
        ReferInfo refer = ReferInfo.forContent(query);
        NewsReporter.reportNamedItem(key, position, refer, source, scenario);
    }
}
