/*
 * Item click handler that passes the clicked position and the controller's dialog to
 * params.onClickListener, which must be non-null.
 */
package app.guide.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.special.permission.dialog.MyAlertController;

public class SingleChoiceClickListener implements AdapterView.OnItemClickListener {
    public final MyAlertController.AlertParams params;
    public final MyAlertController controller;

    public SingleChoiceClickListener(MyAlertController.AlertParams params, MyAlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        params.onClickListener.onClick(MyAlertController.getDialogInterface(controller), position);
        // Only plain list items dismiss the dialog after the callback; when isSingleChoice is set,
        // the dialog stays open after a pick.
        if (!params.isSingleChoice) {
            MyAlertController.getDialogInterface(controller).dismiss();
        }
    }
}
