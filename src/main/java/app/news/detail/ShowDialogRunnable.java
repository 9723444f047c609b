/*
 * Runs on the UI thread and passes its ad item to showAd on the fragment held by the
 * ActivityCallback. It keeps no fragment reference of its own, only the callback's.
 */
package app.news.detail;

import app.news.feed.item.AdItem;

/**
 * 在UI线程中把加载结果交给NewsFragment
 */
public class ShowDialogRunnable implements Runnable {
    public final ActivityCallback callback;
    public final AdItem result;

    public ShowDialogRunnable(ActivityCallback callback, AdItem result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        NewsFragment.showAd(callback.fragment, result);
    }
}
