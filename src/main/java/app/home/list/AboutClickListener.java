/*
 * Click handler for the footer's about button: it calls onDismiss on the adapter's listener, and
 * does nothing when no listener is set.
 */
package app.home.list;

import android.view.View;

public class AboutClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;

    public AboutClickListener(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDismiss();
        }
    }
}
