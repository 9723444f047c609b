/*
 * On refresh, updates the adapter's positions first, then notifies it of the change so the rows
 * redraw.
 */
package app.news.page;

/**
 * 通知适配器刷新
 */
public class KeywordRefreshTask extends KeywordBaseTask {
    public final NewsListAdapter adapter;

    public KeywordRefreshTask(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void refresh() {
        NewsListAdapter.accessUpdatePositions(adapter);
        adapter.notifyDataSetChanged();
    }
}
