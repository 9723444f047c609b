/*
 * Click handler for one related news item: it records the click, then, if the fragment has its
 * activity, removes the ad view and web view and opens the item.
 */
package app.news.detail;

import android.view.View;

import news.config.NewsItem;

public class DetailClickListener implements View.OnClickListener {

    public final NewsDetailFragment host;
    public final NewsItem item;

    public DetailClickListener(NewsDetailFragment host, NewsItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Recorded even without an activity; only the navigation steps need it.
        host.recordClickedNews(item);
        if (host.activity != null) {
            host.recordOlympicClick();
            host.removeAdView();
            NewsDetailFragment.releaseWebView();
            host.activity.openRelated(item, host.scenario, host.news.getContentType(), host.channelId);
        }
    }
}
