/*
 * Click handler for a group row's state icon that reports the group position it was built with to
 * the adapter's CheckChangeListener, with isGroup set to true.
 */
package app.clean.adapter;

import android.view.View;

public class StateImageClickListener implements View.OnClickListener {

    //  Fields...
    public final CleanExpandableAdapter adapter;
    public final int position;

    //  Constructor.
    public StateImageClickListener(CleanExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is looked up when the tap happens, not when the row was bound; without a
        // listener the call throws NullPointerException.
        CleanExpandableAdapter.getListener(this.adapter).onItemChecked(position, true);
    }

}
