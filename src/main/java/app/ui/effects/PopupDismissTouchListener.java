/*
 * Touch listener that dismisses the popup on a press outside the anchor view's left, top, right
 * and bottom. Only that press is consumed, and nothing happens once the popup's dismissed flag is
 * true.
 */
package app.ui.effects;

import android.view.MotionEvent;
import android.view.View;

public class PopupDismissTouchListener implements View.OnTouchListener {
	
	public final TouchDismissPopup popup;
	
	public final View anchor;
	
	public PopupDismissTouchListener(TouchDismissPopup popup, View anchor) {
		this.popup = popup;
		this.anchor = anchor;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !popup.dismissed && 
        		!popup.isPointInside(event.getX(), event.getY(), anchor)) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
