/*
 * Handles taps in a dialog's list: each tap goes to the parameters' click listener with the dialog
 * and position, and only a list that is not single-choice then dismisses the dialog.
 */
package app.accessibility.guide;

import android.view.View;
import android.widget.AdapterView;

import com.alterel.security.accessibilitysuper.util.MyAlertController;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MyAlertController.AlertParams params;
    public final MyAlertController controller;

    public ItemClickListener(MyAlertController.AlertParams params, MyAlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        params.mOnClickListener.onClick(controller.mDialogInterface, position);
        if (!params.mIsSingleChoice) {
            controller.mDialogInterface.dismiss();
        }
    }
}
