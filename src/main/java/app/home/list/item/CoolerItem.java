/*
 * Main list card for cooling that picks its subtitle from the temperature provider, a configured
 * limit and the time of the last cooldown. buildSubtitle reads tempLimit from ConfigHelper before
 * subtitleFromTemps compares against it, so the limit is loaded before use; both methods write the
 * highlight and the stored cooler-button red flag. buildSubtitle runs in the constructor and on
 * each refresh.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.cloud.store.ConfigHelper;
import app.prefs.AppPrefs;
import app.home.prefs.LockerPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.screen.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.boost.IBoostProvider;
import com.special.connector.cpu.ICpuPovider;
import com.special.home.R;

public class CoolerItem extends MainCardItem {

    public Context context;
    /**
     * Temperature limit in whole units, reloaded on every buildSubtitle call, with default 40 when
     * the config has no value.
     */
    public int tempLimit;

    public CoolerItem(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_cool_item_title));
        setSubtitle(buildSubtitle());
        setIconRes(R.drawable.icon_main_item_cooler);
        setButtonText(context.getString(R.string.main_cool_item_button));
    }

    public final String subtitleFromTemps(float[] temperatures) {
        String tempDesc;
        LockerPrefs lockerPrefs = LockerPrefs.getInstance();
        // Anything but a two-element array with both values above 0 lands here, and the negated
        // comparisons also reject NaN. The card turns red but shows the same text as the normal
        // case.
        if (temperatures == null || temperatures.length != 2 || !(temperatures[0] > 0) || !(temperatures[1] > 0)) {
            setHighlighted(true);
            lockerPrefs.setCoolerButtonRed(true);
            tempDesc = context.getString(R.string.main_cool_item_title_sub_0);
        } else {
            // Only the second value is compared, truncated toward zero: {38.5, 41.7} gives 41,
            // which meets a limit of 40.
            int averageTemperature = (int) temperatures[1];
            if (averageTemperature >= tempLimit) {
                setHighlighted(true);
                lockerPrefs.setCoolerButtonRed(true);
                tempDesc = context.getString(R.string.main_cool_item_title_sub_1);
            } else {
                setHighlighted(false);
                lockerPrefs.setCoolerButtonRed(false);
                tempDesc = context.getString(R.string.main_cool_item_title_sub_0);
            }
        }
        return tempDesc;
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());
    }

    public String buildSubtitle() {
        String result;
        float[] allTemperature = null;
        setHighlighted(false);

        tempLimit = ConfigHelper.getIntValue(9, "cmcooler_homepage_tempture_controller", "tempture_limit", 40);
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider != null && provider.getTemperatureProvider() != null) {
            allTemperature = provider.getTemperatureProvider().getFloatValues(true);
        }
        LockerPrefs lockerPrefs = LockerPrefs.getInstance();
        lockerPrefs.setCoolerButtonRed(false);
        // A stored cooling time of 0 means no recorded cooldown, so the temperatures decide
        // directly.
        long coolingTime = AppPrefs.getInstance().getCoolingTimeForMainHeader();
        if (coolingTime == 0) {
            result = subtitleFromTemps(allTemperature);
        } else {
            long delta = System.currentTimeMillis() - coolingTime;
            // Cooled down within the last five minutes
            if (delta < 1000 * 60 * 5) {
                setHighlighted(false);
                lockerPrefs.setCoolerButtonRed(false);
                // A recent cooldown overrides the temperature check and clears the red state.
                result = context.getString(R.string.main_cool_item_title_sub_2);
            } else {
                result = subtitleFromTemps(allTemperature);
            }
        }
        return result;
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "点击降温");
        // When no CPU provider is registered at the route, the click only reports.
        ICpuPovider provider = (ICpuPovider) ARouter.getInstance().build("/cpu/CpuNormalActivity").navigation();
        if (provider != null) {
            provider.startCpuActivity(activity, 0);
        }
        MoreFunctionRecommendReport.report((byte) 12, (byte) 2);
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 12, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 10;
    }
}
