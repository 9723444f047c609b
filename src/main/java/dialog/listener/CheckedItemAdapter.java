/*
 * Array adapter for a multi-choice list that marks each row as checked in the list view while the
 * row is built, when the params' checkedItems array holds true at that position.
 */
package dialog.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.special.widgets.dialog.controller.AlertDialogController;

public class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final AlertDialogController.DialogParams builder;
    public final AlertDialogController.RecycleListView listView;

    public CheckedItemAdapter(AlertDialogController.DialogParams builder, Context context, int resource,
                               int textViewResourceId, CharSequence[] objects, AlertDialogController.RecycleListView listView) {
        super(context, resource, textViewResourceId, objects);
        this.builder = builder;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This only ever checks rows and never unchecks them. A null checkedItems leaves the
        // list's own check state alone, and the array must be at least as long as the item list.
        if (builder.checkedItems != null && builder.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
