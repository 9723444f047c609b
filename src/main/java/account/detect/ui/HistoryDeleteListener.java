/*
 * Handles the delete icon on a history row: calls PwnCache.saveSearch with the record's name and
 * false, then calls the adapter's retry callback if one is set, which MainRetryHandler answers by
 * refreshing the history.
 */
package account.detect.ui;

import android.view.View;

import account.breach.PwnCache;
import breach.model.PwnRecord;

public class HistoryDeleteListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;
    public final PwnRecord item;

    public HistoryDeleteListener(HistoryAdapter.HistoryViewHolder holder, PwnRecord item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PwnCache.getInstance(HistoryAdapter.getContext(holder.adapter)).saveSearch(item.getName(), false);
        if (HistoryAdapter.getRetryCallback(holder.adapter) != null) {
            HistoryAdapter.getRetryCallback(holder.adapter).onRetry();
        }
    }
}
