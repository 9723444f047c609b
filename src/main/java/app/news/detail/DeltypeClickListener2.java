package app.news.detail;

/**
 * Runs after the page's item took its detail: shows the article again, now with its body.
 */
public class DeltypeClickListener2 implements Runnable {
    public final NewsDetailFragment fragment;

    public DeltypeClickListener2(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDestroyed) {
            fragment.onNewsChanged(fragment.news);
        }
    }
}
