/*
 * Main list card that opens the Wi-Fi speed test page; its text is fixed at construction, so
 * refresh does nothing.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.report2.MoreFunctionRecommendReport;
import app.router.HomeRouter;
import app.screen.Logger;

import com.special.home.R;

public class WifiItem extends MainCardItem {
    public WifiItem(Context context) {
        setTitle(context.getString(R.string.main_wifi_acc_clean_item_title));
        setSubtitle(context.getString(R.string.main_wifi_acc_clean_item_title_sub_0));
        setIconRes(R.drawable.icon_main_item_wifi);
        setButtonText(context.getString(R.string.main_wifi_acc_clean_item_button));
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "点击wifi加速");
        // Opens the page first and then reports the click, the reverse of the order in PhotoItem
        // and PrivacyItem.
        HomeRouter.getInstance().openWifiSpeedTest();
        MoreFunctionRecommendReport.report((byte) 10, (byte) 2);
    }

    /**
     * Reports the trigger and marks the card active.
     */
    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 10, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 8;
    }

    @Override
    public void refresh() {
    }

}
