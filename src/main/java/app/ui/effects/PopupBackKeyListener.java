/*
 * Key listener for a TouchDismissPopup's content: a MENU or BACK key-down dismisses the popup if
 * it is showing. Both keys are consumed even when it is not showing; key-up events and other keys
 * return false.
 */
package app.ui.effects;

import android.view.KeyEvent;
import android.view.View;

public class PopupBackKeyListener implements View.OnKeyListener {
	
	public final TouchDismissPopup popup;
	
	public PopupBackKeyListener(TouchDismissPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            return true;
        }
        return false;
    }
}
