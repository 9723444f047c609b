/*
 * Cursor adapter for a multiple-choice list. Each row is inflated from the multichoice layout and
 * shows one cursor column as its label, while a second column sets the row's checked state on the
 * list view.
 */
package app.guide.dialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.special.permission.dialog.MyAlertController;
import com.special.permission.entrance.R;

public class MultiChoiceCursorAdapter extends CursorAdapter {

    public final MyAlertController.AlertParams params;
    public final MyAlertController.RecycleListView listView;
    public final int labelColumn;
    public final int checkedColumn;

    public MultiChoiceCursorAdapter(MyAlertController.AlertParams params, Context context, Cursor cursor,
                                    boolean autoRequery, MyAlertController.RecycleListView listView) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        // Column indices are looked up once here, so a non-null cursor is required.
        // getColumnIndexOrThrow throws IllegalArgumentException if either named column is missing.
        final Cursor currentCursor = getCursor();
        labelColumn = currentCursor.getColumnIndexOrThrow(params.labelColumnName);
        checkedColumn = currentCursor.getColumnIndexOrThrow(params.checkedColumnName);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final CheckedTextView text = (CheckedTextView) view.findViewById(android.R.id.text1);
        text.setText(cursor.getString(labelColumn));
        // Only an int value of exactly 1 checks the row; any other value unchecks it.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumn) == 1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the returned row itself.
        return params.inflater.inflate(R.layout.select_dialog_multichoice,
            parent, false);
    }

}
