/*
 * Main list card that opens the account detection page, putting a reward video first while the
 * card is enabled. A click either opens the page directly or requests a video whose
 * AccountCheckCallback opens it afterwards.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.report2.MoreFunctionRecommendReport;
import app.reward.RewardVideoManager;
import app.router.HomeRouter;
import app.screen.Logger;

import com.special.home.R;

public class AccountItem extends MainCardItem {
    public AccountItem(Context context) {
        setTitle(context.getString(R.string.main_account_item_title));
        setSubtitle(context.getString(R.string.main_account_item_title_sub_0));
        setIconRes(R.drawable.icon_main_item_account);
        setButtonText(context.getString(R.string.main_account_item_button));
    }

    public static void launchAccountPage(AccountItem accountItem) {
        accountItem.openAccountPage();
    }

    /**
     * Shared by the direct click path and the callback, so each opening sends the same report.
     */
    public final void openAccountPage() {
        HomeRouter.getInstance().openAccountDetect();
        MoreFunctionRecommendReport.report((byte) 13, (byte) 2);
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "账号隐私检测");
        // enabled starts false in the base class, so the video path runs only after something sets
        // it true; a finished video sets it false again.
        if (isEnabled()) {
            RewardVideoManager.getInstance().requestRewardVideo(activity, 6, view, new AccountCheckCallback(this));
        } else {
            openAccountPage();
        }
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 13, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 6;
    }

    @Override
    public void refresh() {
    }
}
