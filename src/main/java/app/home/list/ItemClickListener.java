/*
 * Click handler for one card row, created by the adapter on every bind with the item, holder and
 * position of that bind.
 */
package app.home.list;

import android.view.View;

import app.home.list.item.MainCardItem;

public class ItemClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;
    public final MainListViewHolder holder;
    public final MainCardItem item;
    public final int position;

    public ItemClickListener(MainListAdapter adapter, MainCardItem item, MainListViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item handles the click first; then the adapter's listener, if one is set, gets the
        // row container and the position captured at bind time.
        item.onClick(adapter.activity, holder.container);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.container, position);
        }
    }
}
