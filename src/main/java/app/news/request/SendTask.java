/*
 * Background job that marks the listener's keys as shown for its scenario in NewsDao.
 */
package app.news.request;

import app.storage2.NewsDao;

public class SendTask implements Runnable {
	public final SendListener listener;

	public SendTask(SendListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		NewsDao.getInstance().markShown(listener.scenario, listener.keys);
	}
}
