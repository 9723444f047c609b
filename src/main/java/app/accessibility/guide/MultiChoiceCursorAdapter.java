/*
 * Builds a dialog's multi-choice list from a Cursor: each row is inflated from the multichoice
 * layout, labelled from one column and checked from another, with the checked state kept by the
 * list view.
 */
package app.accessibility.guide;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.util.MyAlertController;

public class MultiChoiceCursorAdapter extends CursorAdapter {
    public final MyAlertController.AlertParams params;
    public final MyAlertController.RecycleListView listView;
    public final int labelColumnIndex;
    public final int checkedColumnIndex;

    public MultiChoiceCursorAdapter(MyAlertController.AlertParams params, Context context, Cursor cursor, boolean autoRequery, MyAlertController.RecycleListView listView) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        // Both indexes are looked up once; getColumnIndexOrThrow throws IllegalArgumentException
        // if either named column is missing, so both columns must exist at construction.
        Cursor cursor1 = getCursor();
        this.labelColumnIndex = cursor1.getColumnIndexOrThrow(params.mLabelColumn);
        this.checkedColumnIndex = cursor1.getColumnIndexOrThrow(params.mIsCheckedColumn);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CheckedTextView text = (CheckedTextView) view.findViewById(android.R.id.text1);
        text.setText(cursor.getString(labelColumnIndex));
        // Only a stored value of exactly 1 counts as checked; 0, 2 or any other integer unchecks
        // the row at the cursor's position.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumnIndex) == 1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return params.mInflater.inflate(R.layout.accessibility_super_select_dialog_multichoice,
                parent, false);
    }
}
