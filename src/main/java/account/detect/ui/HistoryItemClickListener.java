/*
 * Opens the detail screen for a tapped history row, passing the record's name, the adapter's from
 * value and a final argument of 2, where the main search path passes 1.
 */
package account.detect.ui;

import android.view.View;

import com.special.accountdetect.DetectDetailActivity;

import breach.model.PwnRecord;

public class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;
    public final PwnRecord item;

    public HistoryItemClickListener(HistoryAdapter.HistoryViewHolder holder, PwnRecord item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DetectDetailActivity.start(HistoryAdapter.getContext(holder.adapter),
                item.getName(),
                HistoryAdapter.getFrom(holder.adapter), 2);
    }
}
