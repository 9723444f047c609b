/*
 * Dismisses the shared option popup on any touch of its content view and consumes every touch
 * event, whether or not the popup was showing.
 */
package app.popup.menu;

import android.view.MotionEvent;
import android.view.View;

/** Listener for popup touches */
public class PopupTouchListener implements View.OnTouchListener {

    public final OptionPopup menu;

    public PopupTouchListener(final OptionPopup menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != menu.popupWindow && menu.popupWindow.isShowing()) {
            menu.popupWindow.dismiss();
        }
        return true;
    }
}
