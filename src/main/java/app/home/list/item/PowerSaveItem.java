/*
 * Main list card that opens the power saving screen through a route with a fixed int extra; its
 * text is fixed at construction, so refresh does nothing.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.report2.MoreFunctionRecommendReport;
import app.screen.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.R;

public class PowerSaveItem extends MainCardItem {

    public Context context;

    public PowerSaveItem(Context context) {
        this.context = context;
        setTitle(this.context.getString(R.string.main_power_save_item_title));
        setSubtitle(this.context.getString(R.string.main_power_save_item_title_sub_0));
        setIconRes(R.drawable.icon_main_item_power);
        setButtonText(this.context.getString(R.string.main_power_save_item_button));
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "点击超强省电");
        // Navigates by route path with the int extra mFromWhere set to 100, then reports the
        // click.
        ARouter.getInstance()
                .build("/power/PowerSavingActivity")
                .withInt("mFromWhere", 100)
                .navigation();
        MoreFunctionRecommendReport.report((byte) 11, (byte) 2);
    }

    /**
     * Reports the trigger and marks the card active; onClick reports the same first code with 2.
     */
    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 11, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 9;
    }

    @Override
    public void refresh() {
    }
}
