/*
 * Main list card for junk cleaning whose subtitle and red state come from the junk size and the
 * clean timers in CleanTimeChecker. buildSubtitle runs in the constructor and on refresh, first
 * clearing the highlight and the stored clean-button red flag, then picking the first matching
 * case.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.prefs.AppPrefs;
import app.home.cleantime.CleanTimeChecker;
import app.home.prefs.LockerPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.router.HomeRouter;
import app.screen.Logger;
import app.util.metrics.SizeFormatter;

import com.special.home.R;

public class CleanItem extends MainCardItem {

    public Context context;

    public CleanItem(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_list_item_title_clean));
        setSubtitle(buildSubtitle());
        setIconRes(R.drawable.icon_main_item_clean);
        setButtonText(context.getString(R.string.main_list_item_btn_clean));
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "点击清理");
        MoreFunctionRecommendReport.report((byte) 5, (byte) 2);
        // Stores the click time as the main header junk-size time before routing, then calls
        // requestCleanClear and opens the garbage page.
        long now = System.currentTimeMillis();
        AppPrefs.getInstance().setJunkSizeForMainHeaderTime(now);
        HomeRouter.getInstance().requestCleanClear(this.context);
        HomeRouter.getInstance().openCleanGarbage();
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());
    }

    public String buildSubtitle() {
        String result;
        setHighlighted(false);

        LockerPrefs lockerPrefs = LockerPrefs.getInstance();
        lockerPrefs.setCleanButtonRed(false);
        long garbage = CleanTimeChecker.getProviderJunkSize();
        float mb = SizeFormatter.toMegabytesFloat(garbage);
        // Sizes over 10 MB show the size, and from 300 MB the card is also highlighted: 50 MB
        // shows the size plainly, 350 MB shows it in red.
        if (mb > 10) {
            if (mb >= 300) {
                setHighlighted(true);
                lockerPrefs.setCleanButtonRed(true);
            }
            String sizeStr = SizeFormatter.formatSize(garbage);
            result = context.getString(R.string.garbage_clean_sub, sizeStr);
        } else if (CleanTimeChecker.isCleanExpired() && !CleanTimeChecker.hasCheckTime()) {
            setHighlighted(true);
            lockerPrefs.setCleanButtonRed(true);
            result = context.getString(R.string.garbage_clean_sub_never);
        } else if (CleanTimeChecker.isThreeDaysExpired()) {
            setHighlighted(true);
            lockerPrefs.setCleanButtonRed(true);
            result = context.getString(R.string.garbage_clean_sub_over_three_days);
        } else {
            result = context.getString(R.string.garbage_clean_sub_file);
        }
        return result;
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 5, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 2;
    }
}
