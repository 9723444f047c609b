/*
 * Item click listener that passes the dialog and the clicked position to
 * AlertParams.onClickListener, which must be set.
 */
package ad.download.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.ad.download.DownloadAlertController;

public class SingleChoiceClickListener implements AdapterView.OnItemClickListener {
  public final DownloadAlertController.AlertParams alertParams;
  public final DownloadAlertController controller;


  public SingleChoiceClickListener(DownloadAlertController.AlertParams alertParams, DownloadAlertController controller) {
    this.alertParams = alertParams;
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView parent, View v, int position, long id)
  {
    alertParams.onClickListener.onClick(DownloadAlertController.getDialog(controller), position);
    // A click on a list that is not single-choice dismisses the dialog after the listener runs. In
    // single-choice mode the dialog stays open.
    if (!alertParams.isSingleChoice) {
      DownloadAlertController.getDialog(controller).dismiss();
    }
  }
}
