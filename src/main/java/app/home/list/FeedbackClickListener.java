/*
 * Click handler for the footer's feedback button: it calls onRefresh on the adapter's listener,
 * and does nothing when no listener is set.
 */
package app.home.list;

import android.view.View;

public class FeedbackClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;

    public FeedbackClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRefresh();
        }
    }
}
