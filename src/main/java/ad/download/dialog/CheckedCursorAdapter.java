/*
 * Binds cursor rows to multiple-choice rows of the download alert's list. The constructor resolves
 * the label and checked columns named in AlertParams once. bindView then writes the label text and
 * sets the RecycleListView check state at the row's position from the checked column, where only
 * the value 1 counts as checked.
 */
package ad.download.dialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.cmcm.ad.R;
import com.cmcm.ad.download.DownloadAlertController;

public class CheckedCursorAdapter extends CursorAdapter {
  public final DownloadAlertController.AlertParams alertParams;
  public final DownloadAlertController.RecycleListView listView;

  public final int labelIndex;
  public final int checkIndex;

  public CheckedCursorAdapter(DownloadAlertController.AlertParams alertParams, Context context, Cursor cursor, boolean autoRequery, DownloadAlertController.RecycleListView listView) {
    super(context, cursor, autoRequery);

    this.alertParams = alertParams;
    this.listView = listView;

    Cursor c = getCursor();

    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a bad column
    // name fails here rather than at bind time.
    labelIndex = c.getColumnIndexOrThrow(alertParams.labelColumn);
    checkIndex = c.getColumnIndexOrThrow(alertParams.isCheckedColumn);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor)
  {
    ((CheckedTextView)view.findViewById(android.R.id.text1)).setText(cursor.getString(labelIndex));
    listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkIndex) == 1);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return alertParams.inflater.inflate(R.layout.adsdk_accessibility_super_select_dialog_multichoice, parent, false);
  }
}
