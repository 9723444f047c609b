/*
 * Cursor adapter for a multi-choice list that reads each row's text from the params' label column
 * and its check state from the checked column. Column indexes are looked up once, in the
 * constructor, and reused for every bind.
 */
package dialog.listener;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.special.widgets.R;
import com.special.widgets.dialog.controller.AlertDialogController;

public class MultiChoiceCursorAdapter extends CursorAdapter {
	public final AlertDialogController.DialogParams builder;
	
	public final AlertDialogController.RecycleListView listView;

	public final int textColumnIndex;

	public final int checkedColumnIndex;

	public MultiChoiceCursorAdapter(AlertDialogController.DialogParams builder, Context context, Cursor cursor,
			boolean autoRequery, AlertDialogController.RecycleListView listView) {
		super(context, cursor, autoRequery);
		this.builder = builder;
		this.listView = listView;
		final Cursor c = getCursor();

		// getColumnIndexOrThrow throws IllegalArgumentException when a named column is missing, so
		// a bad column name fails here at construction rather than on the first bind.
		textColumnIndex = c.getColumnIndexOrThrow(builder.labelColumn);
		checkedColumnIndex = c.getColumnIndexOrThrow(builder.isCheckedColumn);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final CheckedTextView text = (CheckedTextView) view.findViewById(R.id.text1);
		text.setText(cursor.getString(textColumnIndex));
		// The state goes into the list view by cursor position, and only the integer 1 counts as
		// checked. Any other value, such as 0 or 2, unchecks the row.
		listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumnIndex) == 1);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Every row is inflated from the multi-choice layout, which must contain a CheckedTextView
		// with id text1 for the cast in bindView.
		return builder.inflater.inflate(R.layout.widgets_layout_my_alert_dialog_select_dialog_multi_choice, parent, false);
	}
}
