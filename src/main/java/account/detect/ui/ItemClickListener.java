/*
 * Forwards a click on a news row to its adapter's onItemClick with the position captured at bind
 * time, and ignores the click while the adapter is disabled.
 */
package account.detect.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final NewsAdapter.NewsViewHolder holder;
    public final int position;

    public ItemClickListener(NewsAdapter.NewsViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      if(!holder.adapter.enabled) {
        return;
      }
      holder.adapter.onItemClick(position);
    }
  }
