/*
 * Keeps a multi-choice dialog's checked-state array in step with the list, and reports each toggle
 * to the checkbox listener with the dialog, the position and the new checked state.
 */
package app.accessibility.guide;

import android.view.View;
import android.widget.AdapterView;

import com.alterel.security.accessibilitysuper.util.MyAlertController;

public class CheckboxClickListener implements AdapterView.OnItemClickListener {
    public final MyAlertController.AlertParams params;
    public final MyAlertController.RecycleListView listView;
    public final MyAlertController controller;

    public CheckboxClickListener(MyAlertController.AlertParams params, MyAlertController.RecycleListView listView, MyAlertController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The array is optional and only the listener is told when it is null; when set, it must
        // be at least as long as the list.
        if (params.mCheckedItems != null) {
            params.mCheckedItems[position] = listView.isItemChecked(position);
        }
        params.mOnCheckboxClickListener.onClick(controller.mDialogInterface, position,
                listView.isItemChecked(position));
    }
}
