/*
 * Supplies rows for a dialog's multi-choice list from a CharSequence array and, as each row is
 * rendered, copies its saved checked state from the alert parameters into the list view.
 */
package app.accessibility.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alterel.security.accessibilitysuper.util.MyAlertController;

/**
 * An array adapter that marks items as checked in the list according to the alert parameters.
 */
public class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final MyAlertController.AlertParams params;
    public final MyAlertController.RecycleListView listView;

    public CheckedItemAdapter(MyAlertController.AlertParams params, Context context, int resource,
                              int textViewResourceId, CharSequence[] objects,
                              MyAlertController.RecycleListView listView) {
        super(context, resource, textViewResourceId, objects);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base ArrayAdapter builds or reuses the row; checking afterwards changes only the
        // list's checked state, not the returned view.
        View view = super.getView(position, convertView, parent);
        if (params.mCheckedItems != null) {
            boolean isItemChecked = params.mCheckedItems[position];
            // Only true entries are applied, so a row marked false keeps whatever state the list
            // already holds, and a null array leaves the list untouched.
            if (isItemChecked) {
                listView.setItemChecked(position, true);
            }
        }
        return view;
    }
}
