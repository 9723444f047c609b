/*
 * Runnable that NewsDao.saveItemsAsync posts to DbBackgroundThread; it applies updateItemDetails
 * and drops the returned code.
 */
package app.storage2;

import news.config.NewsResponse;

public class ReloadTask implements Runnable {
    public final NewsDao dao;
    public final NewsResponse request;
    public ReloadTask(NewsDao dao, NewsResponse request) {
        this.dao = dao;
        this.request = request;
    }
    @Override
    public void run() {
        this.dao.updateItemDetails(this.request);
    }
}
