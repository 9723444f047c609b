/*
 * Runnable that NewsDao.saveItemsAsyncFor queues; on the database thread it runs saveAll, which
 * replaces the rows stored under contentId as parent with the response's items.
 */
package app.storage2;

import news.config.NewsResponse;

public class SaveTask implements Runnable {
    public final NewsDao dao;
    public final NewsResponse request;
    public final String contentId;

    public SaveTask(NewsDao dao, NewsResponse request, String contentId) {
        this.dao = dao;
        this.request = request;
        this.contentId = contentId;
    }

    @Override
    public void run() {
        this.dao.saveAll(this.request, this.contentId);
    }
}
