/*
 * News list adapter that records item clicks and impressions with the global EventTracker. In
 * scenario type 100 it also passes each one to the controller's loadController when that exists.
 */
package app.news.feed;

import android.content.Context;
import android.widget.ListView;

import app.news.page.NewsListAdapter;
import news.EventTracker;
import app.news.report.ListItem;
import app.news.request.RequestBatcher;

/**
 * NotifyListView - 通知列表视图实现
 *
 */
public class NotifyListView extends NewsListAdapter {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public NotifyListView(NewsFeedController fragment, Context context, ListView listView, boolean setPaddings,
                          RequestBatcher requestBatcher) {
        // outer is assigned after super returns, so any overridden method called during superclass
        // construction would see outer as null.
        super(context, listView, setPaddings, requestBatcher);
        this.outer = fragment;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void recordClick(ListItem newsItem) {
        // Global tracking happens first and in every scenario; the forward below is an extra, not
        // a replacement.
        EventTracker.getInstance().recordClick(newsItem);

        // Both conditions are read on every click, so a loadController set later still starts
        // receiving clicks.
        if (outer.scenarioType == 100 && outer.loadController != null) {
            outer.loadController.addClick(newsItem);
        }
    }

    @Override
    public void recordExposure(ListItem newsItem) {
        // Same rule as recordClick: impressions always go to EventTracker, and to loadController
        // only in scenario 100 with a non-null controller.
        EventTracker.getInstance().recordImpression(newsItem);

        if (outer.scenarioType == 100 && outer.loadController != null) {
            outer.loadController.addExposure(newsItem);
        }
    }
}
