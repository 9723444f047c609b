/*
 * Dismiss listener installed by InformationMenuWindow.setupWindow; it holds the menu but does
 * nothing when the popup closes.
 */
package assistant.widget;

import android.widget.PopupWindow;

public class MenuDismissListener implements PopupWindow.OnDismissListener {
    public final InformationMenuWindow menu;

    public MenuDismissListener(InformationMenuWindow menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
    }
}
