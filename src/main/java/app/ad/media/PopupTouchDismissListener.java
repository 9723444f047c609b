/*
 * Touch listener on the popup's content view. A down event outside that view's bounds dismisses
 * the popup unless it is locked, and the event is consumed. Every other event returns false.
 */
package app.ad.media;

import android.view.MotionEvent;
import android.view.View;

public class PopupTouchDismissListener implements View.OnTouchListener {
    public final RipplePopupWindow popup;
    public final View view;

    public PopupTouchDismissListener(RipplePopupWindow popup, View view) {
        this.popup = popup;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The event's x and y are compared with the view's left, top, right and bottom; a
                // point on an edge counts as outside.
                if (!RipplePopupWindow.isLocked(popup) && !RipplePopupWindow.isTouchInside(popup, event.getX(), event.getY(), view)) {
                    popup.dismiss();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
