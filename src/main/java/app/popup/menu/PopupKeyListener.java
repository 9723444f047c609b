/*
 * Key handler for the option popup's content view: a Back key-down dismisses a showing popup, and
 * a Menu key-down does too unless it comes within 200 ms of the previous Menu key-down.
 */
package app.popup.menu;

import android.view.KeyEvent;
import android.view.View;

/** Listener for popup keys */
public class PopupKeyListener implements View.OnKeyListener {

    public final OptionPopup menu;
    public long lastClickTime;

    public PopupKeyListener(final OptionPopup menu) {
        this.menu = menu;
        lastClickTime = 0;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With presses at 1000 and 1150 ms the second is ignored, and a third at 1400 ms
            // dismisses, because every Menu press resets lastClickTime.
            if (lastClickTime == 0 || currentTime - lastClickTime > 200) {
                if (menu.popupWindow.isShowing()) {
                    menu.popupWindow.dismiss();
                }
            }

            lastClickTime = currentTime;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (menu.popupWindow.isShowing()) {
                menu.popupWindow.dismiss();
            }
        }
        return false;
    }
}
