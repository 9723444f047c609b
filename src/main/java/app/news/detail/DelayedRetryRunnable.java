/*
 * When run, asks loadWithDelay for another load after 1000 ms if the fragment reports its view is
 * not ready, and otherwise does nothing.
 */
package app.news.detail;

public class DelayedRetryRunnable implements Runnable {
    public final NewsFragment fragment;

    public DelayedRetryRunnable(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NewsFragment fragment = this.fragment;
        if (!fragment.isViewReady()) {
            NewsFragment.loadWithDelay(fragment, 1000L);
        }
    }
}
