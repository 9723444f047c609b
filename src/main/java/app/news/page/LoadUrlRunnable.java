package app.news.page;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

/**
 * When run, hands the URL captured at construction to the activity's loadUrl method.
 */
public class LoadUrlRunnable implements Runnable {
    public final NewsOnePageDetailActivity detailActivity;
    public final String urlString;

    public LoadUrlRunnable(NewsOnePageDetailActivity detailActivity, String urlString) {
        this.detailActivity = detailActivity;
        this.urlString = urlString;
    }

    @Override
    public void run() {
        detailActivity.loadUrl(urlString);
    }
}
