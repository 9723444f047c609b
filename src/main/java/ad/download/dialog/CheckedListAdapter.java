/*
 * Array adapter for multiple-choice items in the download alert's list. It restores check marks
 * from AlertParams.checkedItems each time a row view is produced.
 */
package ad.download.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cmcm.ad.download.DownloadAlertController;

public class CheckedListAdapter extends ArrayAdapter<CharSequence> {
  public final DownloadAlertController.AlertParams alertParams;
  public final DownloadAlertController.RecycleListView listView;

  public CheckedListAdapter(DownloadAlertController.AlertParams alertParams, Context context, int resource, int textViewResourceId, CharSequence[] objects, DownloadAlertController.RecycleListView listView) {
    super(context, resource, textViewResourceId, objects);

    this.alertParams = alertParams;
    this.listView = listView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    boolean[] checkedItems = alertParams.checkedItems;
    // A null array leaves checks untouched. The array needs an entry for every position, and the
    // adapter only ever sets items checked, never clears them.
    if ((checkedItems != null) && checkedItems[position])
    {
      listView.setItemChecked(position, true);
    }
    return view;
  }
}
