/*
 * Item click handler for a multiple-choice list. It copies the clicked row's new checked state
 * into params.checkedItems when that array exists, then reports the row and its state to the
 * caller's listener.
 */
package app.guide.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.special.permission.dialog.MyAlertController;

public class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
    public final MyAlertController.AlertParams params;
    public final MyAlertController.RecycleListView listView;
    public final MyAlertController controller;

    public MultiChoiceClickListener(MyAlertController.AlertParams params, MyAlertController.RecycleListView listView, MyAlertController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (params.checkedItems != null) {
            params.checkedItems[position] = listView.isItemChecked(position);
        }
        // params.multiChoiceClickListener is called without a null check, so it must be set
        // whenever this listener is installed.
        params.multiChoiceClickListener.onClick(MyAlertController.getDialogInterface(controller), position,
            listView.isItemChecked(position));

    }
}
