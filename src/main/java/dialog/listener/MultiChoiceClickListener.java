/*
 * Item click handler for a multi-choice list. It copies the list view's new checked state for the
 * tapped row into the params' checkedItems array, then reports the position and state to the
 * params' multi-choice listener.
 */
package dialog.listener;

import android.view.View;
import android.widget.AdapterView;

import com.special.widgets.dialog.controller.AlertDialogController;

public class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
		
	public final AlertDialogController.DialogParams builder;
		
	public final AlertDialogController.RecycleListView listView;

	public final AlertDialogController controller;
	
	public MultiChoiceClickListener(AlertDialogController.DialogParams builder, AlertDialogController.RecycleListView listView, AlertDialogController controller) {
		this.builder = builder;
		this.listView = listView;
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (builder.checkedItems != null) {
			// Keeps the array in step with the list, so the adapter re-checks the right rows when
			// they are rebuilt.
			builder.checkedItems[position] = listView.isItemChecked(position);
		}
		// multiChoiceListener is called without a null check, so it must be set whenever this
		// listener is installed.
		builder.multiChoiceListener.onClick(AlertDialogController.getDialogInterface(controller), position,
				listView.isItemChecked(position));
	}
}
