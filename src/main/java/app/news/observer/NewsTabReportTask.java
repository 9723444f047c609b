/*
 * Runnable that NewsTabFragment posts to BackgroundThread2. It sends one main-tab stat with fixed
 * values: op 1, value 0, page-from 888, has-news 1.
 */
package app.news.observer;

import app.stats.report.NewsSdkMainTabStat;

public class NewsTabReportTask implements Runnable {
    public final NewsTabFragment owner;

    public NewsTabReportTask(NewsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        NewsSdkMainTabStat statItem = new NewsSdkMainTabStat();
        statItem.setOp(1);
        statItem.setValue(0);
        statItem.setPageFrom(888);
        statItem.setHasNews(1);
        statItem.report();
    }
}
