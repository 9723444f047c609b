/*
 * On a tap, removes the row's item from the adapter's list and sends a top-banner report with
 * value 3. It then notifies the adapter so the list redraws without that row.
 */
package app.news.page;

import android.view.View;

import app.news.report.ListItem;
import clean.report.TopBannerReport;

/**
 * 列表项删除监听代理
 */
public class KeywordRemoveListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final ListItem item;

    public KeywordRemoveListener(NewsListAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NewsListAdapter.accessItems(adapter).remove(item);
        TopBannerReport report = new TopBannerReport();
        report.setValue(3);
        report.report();
        adapter.notifyDataSetChanged();
    }
}
