/*
 * Handles the confirm tap of a keyword popup. It hands the news item and both selection lists to
 * the adapter's reportDetail, closes the popup, and then removes the row's item from the adapter's
 * list and redraws the list.
 */
package app.news.page;

import android.view.View;

import app.news.feed.item.AbstractNewsItem;
import app.news.report.ListItem;

/**
 * 关键字确认监听代理
 */
public class KeywordConfirmListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final AbstractNewsItem newsItem;
    public final KeywordPopup popup;
    public final ListItem item;

    public KeywordConfirmListener(NewsListAdapter adapter, AbstractNewsItem newsItem, KeywordPopup popup, ListItem item) {
        this.adapter = adapter;
        this.newsItem = newsItem;
        this.popup = popup;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The selections are read before dismiss, with data-keyword picks and default-keyword
        // picks passed separately.
        adapter.reportDetail(newsItem, popup.getSelected(), popup.getSelectedKeywords());
        popup.dismiss();
        NewsListAdapter.accessItems(adapter).remove(item);
        adapter.notifyDataSetChanged();
    }
}
