/*
 * Turns a tap on a row into an item click on the adapter's list view for the stored position. It
 * then refreshes the row's item and has the adapter record the click.
 */
package app.news.page;

import android.view.View;

import app.news.report.ListItem;

/**
 * 列表项点击监听代理
 */
public class KeywordItemClickListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final int position;
    public final ListItem item;

    public KeywordItemClickListener(NewsListAdapter adapter, int position, ListItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NewsListAdapter.accessListView(adapter).performItemClick(v, position, adapter.getItemId(position));
        item.refresh();
        adapter.recordClick(item);
    }
}
