/*
 * Runs on the background thread and marks the listener's keys as clicked for its scenario in
 * NewsDao.
 */
package app.news.request;

import app.storage2.NewsDao;

public class FlushTask implements Runnable {
	public final FlushListener listener;

	public FlushTask(FlushListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		NewsDao.getInstance().markClicked(listener.scenario, listener.keys);
	}
}
