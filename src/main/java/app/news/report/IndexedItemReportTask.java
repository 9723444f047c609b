/*
 * Reports one createArticleDwell event for a news item at a given position when run;
 * NewsReporter.reportIndexedItem posts it onto ReportThread.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;
import app.storage2.NewsDao;

public final class IndexedItemReportTask implements Runnable {
    public final AlmeLorScenario scenario;
    public final int position;
    public final NewsItem newsItem;

    public IndexedItemReportTask(AlmeLorScenario scenario, int position, NewsItem newsItem) {
        this.scenario = scenario;
        this.position = position;
        this.newsItem = newsItem;
    }

    @Override
    public void run() {
        // The upack is read from the scenario's stored header at run time, and the refer info is
        // passed as null.
        NewsReporter.reportNamedItem(NewsDao.getInstance().queryHeader(this.scenario).getUpack(), this.position, null, this.newsItem, this.scenario);
    }
}
