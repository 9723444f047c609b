/*
 * Key listener on the popup's content view that dismisses the popup, if it is showing, when Menu
 * or Back is pressed down.
 */
package app.ad.media;

import android.view.KeyEvent;
import android.view.View;

public class PopupKeyDismissListener implements View.OnKeyListener {
    public final RipplePopupWindow popup;

    public PopupKeyDismissListener(RipplePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            // The down event is consumed even when the popup was already hidden; key-up and all
            // other keys return false.
            return true;
        }
        return false;
    }
}
