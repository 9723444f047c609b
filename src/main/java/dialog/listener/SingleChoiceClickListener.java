/*
 * Item click handler that passes the tapped position to the params' item click listener, then
 * dismisses the dialog unless keepOpenOnItemClick is set.
 */
package dialog.listener;

import android.view.View;
import android.widget.AdapterView;

import com.special.widgets.dialog.controller.AlertDialogController;

public class SingleChoiceClickListener implements AdapterView.OnItemClickListener {
	public final AlertDialogController.DialogParams builder;
		
	public final AlertDialogController controller;
	

	public SingleChoiceClickListener(AlertDialogController.DialogParams builder,AlertDialogController controller) {

		this.builder = builder;
		this.controller = controller;
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The listener runs before dismissal, while the dialog is still showing. It is called
		// without a null check, so it must be set.
		builder.itemClickListener.onClick(AlertDialogController.getDialogInterface(controller), position);
		if (!builder.keepOpenOnItemClick) {
			AlertDialogController.getDialogInterface(controller).dismiss();
		}
	}
	
}
