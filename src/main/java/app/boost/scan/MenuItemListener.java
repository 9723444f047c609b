/*
 * Reacts to the result page's option popup: selecting the item_detail entry makes the page refresh
 * its app count, and every other id is ignored.
 */
package app.boost.scan;

import com.alterel.wifi.R;

import app.popup.menu.OptionPopup;

public class MenuItemListener implements OptionPopup.OptionSelectListener {

    private final WiFiBoostResultPage owner;

    public MenuItemListener(WiFiBoostResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int id) {
        if (id == R.id.item_detail) {
            WiFiBoostResultPage.runRefreshAppCount(owner);
        }
    }
}
