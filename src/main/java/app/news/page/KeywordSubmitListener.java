/*
 * On a tap, collects up to the first three keywords of the row's news item and asks the adapter to
 * show its dislike menu with them. Before that, it tells the adapter's dislike listener, if one is
 * set, that the menu is showing. A null row item or a null keyword list ends the tap with no menu.
 */
package app.news.page;

import android.view.View;
import android.widget.Button;

import news.config.NewsItem;
import app.news.feed.item.AbstractNewsItem;
import app.news.report.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 取前三个关键字并显示弹窗
 */
public class KeywordSubmitListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final ListItem item;
    public final Button submitButton;

    public KeywordSubmitListener(NewsListAdapter adapter, ListItem item, Button submitButton) {
        this.adapter = adapter;
        this.item = item;
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(final View v) {
        AbstractNewsItem newsItem = (AbstractNewsItem) item;
        if (newsItem == null) {
            return;
        }
        NewsItem news = newsItem.getNewsItem();
        if (news.getKeywords() == null) {
            return;
        }

        List<String> kws = new ArrayList<>();

        // The bound is the smaller of the list size and 3. For example, five keywords give indexes
        // 0 to 2, and two keywords give 0 and 1.
        for (int i =0; i < (news.getKeywords().size()<3?news.getKeywords().size():3); i++) {
            kws.add(news.getKeywords().get(i));
        }

        if (NewsListAdapter.accessDislikeListener(adapter) != null) {
            NewsListAdapter.accessDislikeListener(adapter).onShow();
        }
        NewsListAdapter.accessShowDislikeMenu(adapter,newsItem, kws, submitButton, item);
    }
}
