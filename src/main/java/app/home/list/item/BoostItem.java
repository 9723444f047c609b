/*
 * Main list card for memory boost that looks up the boost provider by route path and derives its
 * subtitle and highlight from the last clean time and memory use. buildSubtitle runs in the
 * constructor and on each refresh, resetting the highlight and the stored speed-button red flag
 * before deciding, so a red state from an earlier call is cleared unless the current one sets it
 * again. Every provider query repeats the route lookup, and a missing provider yields zero or
 * false instead of an error.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.cloud.store.ConfigHelper;
import app.home.prefs.LockerPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.screen.Logger;
import app.util.metrics.SizeFormatter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.boost.IBoostProvider;
import com.special.home.R;

public class BoostItem extends MainCardItem {
    public Context context;

    public BoostItem(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_list_item_title_boost));
        setSubtitle(buildSubtitle());
        setIconRes(R.drawable.icon_main_item_boost);
        setButtonText(context.getString(R.string.main_list_item_btn_boost));
    }

    /**
     * Returns the provider's clean size, or 0 when no provider is registered at the route.
     */
    public static long getProcessMemory() {
        long result = 0;
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider != null) {
            result = provider.getCleanSize();
        }
        return result;
    }

    public static boolean isBoostDue() {
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider == null) {
            return false;
        }
        long lastBoostTime = provider.getCleanTime();
        // A clean time of 0 counts as due; otherwise due means more than 600000 ms, ten minutes,
        // have passed, e.g. a clean 11 minutes ago is due.
        return lastBoostTime == 0 || (System.currentTimeMillis() - lastBoostTime > 600000);
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "点击手机加速");
        MoreFunctionRecommendReport.report((byte) 6, (byte) 2);
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider != null) {
            provider.startProcessManager(this.context, 0);
        }
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());
    }

    public String buildSubtitle() {
        String result;
        setHighlighted(false);

        LockerPrefs lockerPrefs = LockerPrefs.getInstance();
        lockerPrefs.setSpeedButtonRed(false);
        // When not due, the subtitle shows the cleanable size, or an empty size text when the
        // provider reports 0 or is absent.
        if (!isBoostDue()) {
            String memoryStr;
            if (getProcessMemory() > 0) {
                memoryStr = SizeFormatter.formatMegabytes(getProcessMemory());
            } else {
                memoryStr = "";
            }
            result = context.getString(R.string.process_clean_sub, memoryStr);
        } else if (isMemoryOverThreshold()) {
            setHighlighted(true);
            lockerPrefs.setSpeedButtonRed(true);
            result = context.getString(R.string.main_boost_tab_desc_red_dot, getMemoryPercent()) + "%";
        } else {
            result = context.getString(R.string.process_sub);
        }
        return result;
    }

    public final int getMemoryPercent() {
        return queryMemoryPercent();
    }

    public final int queryMemoryPercent() {
        int percent = 0;

        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        if (provider != null) {
            percent = provider.getMemoryUsedPercent();
        }
        return percent;
    }

    /**
     * Compares the used memory percent with a ConfigHelper value whose default is 40; e.g. 55
     * percent meets the default threshold and turns the card red. A missing provider gives 0
     * percent, which stays below any positive threshold.
     */
    public final boolean isMemoryOverThreshold() {
        return getMemoryPercent() >= ConfigHelper.getIntValue(9, "boost_red_dot", "memory_over_show_threshold", 40);
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 6, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 3;
    }
}
