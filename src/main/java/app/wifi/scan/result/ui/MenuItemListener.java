/*
 * Option menu listener that reacts only to the detail item by asking the controller to show its
 * stop dialog. Other item ids are ignored.
 */
package app.wifi.scan.result.ui;

import com.alterel.wifi.R;

import app.popup.menu.OptionPopup;

public class MenuItemListener implements OptionPopup.OptionSelectListener {

	public final ScanResultController owner;

	public MenuItemListener(ScanResultController owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(int itemId) {
		if (itemId == R.id.item_detail) {
			owner.showStopDialog();
		}
	}

}
