/*
 * Click handler for a group row's hot-click area that reports the group position it was built with
 * to the adapter's CheckChangeListener, with isGroup set to true.
 */
package app.clean.adapter;

import android.view.View;

public class HotClickListener implements View.OnClickListener {

    //  Fields...
    public final CleanExpandableAdapter adapter;
    public final int position;

    //  Constructor.
    public HotClickListener(CleanExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used; if none is
        // set, this throws NullPointerException.
        CleanExpandableAdapter.getListener(this.adapter).onItemChecked(position, true);
    }
}
