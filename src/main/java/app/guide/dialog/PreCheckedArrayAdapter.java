/*
 * Array adapter that marks a row checked on the list view when params.checkedItems is true at that
 * position. This happens as each row's view is fetched.
 */
package app.guide.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.special.permission.dialog.MyAlertController;

public class PreCheckedArrayAdapter extends ArrayAdapter<CharSequence> {
    public final MyAlertController.AlertParams params;
    public final MyAlertController.RecycleListView listView;

    public PreCheckedArrayAdapter(MyAlertController.AlertParams params, Context context,
                                  int resource, int textViewResourceId, CharSequence[] objects,
                                  MyAlertController.RecycleListView listView) {
        super(context, resource, textViewResourceId, objects);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This only sets rows to checked and never clears them. checkedItems must be at least as
        // long as the item array, or indexing throws ArrayIndexOutOfBoundsException.
        if (params.checkedItems != null && params.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
