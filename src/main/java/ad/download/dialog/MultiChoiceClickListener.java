/*
 * Item click listener for a multiple-choice list. It reads the row's new check state from the
 * RecycleListView, copies it into AlertParams.checkedItems when that array exists, and passes the
 * dialog, position and state to multiChoiceListener.
 */
package ad.download.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.ad.download.DownloadAlertController;

public class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
  public final DownloadAlertController.AlertParams alertParams;
  public final DownloadAlertController.RecycleListView listView;
  public final DownloadAlertController controller;


  public MultiChoiceClickListener(DownloadAlertController.AlertParams alertParams, DownloadAlertController.RecycleListView listView, DownloadAlertController controller) {
    this.alertParams = alertParams;
    this.listView = listView;
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView parent, View v, int position, long id) {
    if (alertParams.checkedItems != null) {
      alertParams.checkedItems[position] = this.listView.isItemChecked(position);
    }
    // multiChoiceListener must be set, or this call throws on every click.
    alertParams.multiChoiceListener.onClick(DownloadAlertController.getDialog(controller),
            position, this.listView.isItemChecked(position));
  }
}
