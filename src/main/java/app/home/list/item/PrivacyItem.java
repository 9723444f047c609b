/*
 * Main list card that opens the privacy check page; title, subtitle and button text are fixed at
 * construction, so refresh does nothing.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.toggle.ActiveToggle;
import app.report2.MoreFunctionRecommendReport;
import app.router.HomeRouter;
import app.screen.Logger;

import com.special.home.R;

public class PrivacyItem extends MainCardItem {

    public PrivacyItem(Context context) {
        setTitle(context.getString(R.string.main_privacy_security_item_title));
        setSubtitle(context.getString(R.string.main_privacy_security_item_title_sub_0));
        setIconRes(R.drawable.icon_main_item_privacy_security);
        setButtonText(context.getString(R.string.main_privacy_security_item_button));
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "隐私风险检测");
        openPrivacyCheck();
    }

    /**
     * Enabled state is read from ActiveToggle, not the base field, so setEnabled on this card does
     * not change the result.
     */
    @Override
    public boolean isEnabled() {
        return ActiveToggle.INSTANCE.isActive();
    }

    /**
     * Used by onClick; it reports before routing to the privacy check page.
     */
    public final void openPrivacyCheck() {
        MoreFunctionRecommendReport.report((byte) 15, (byte) 2);
        HomeRouter.getInstance().openPrivacyCheck();
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 15, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 4;
    }

    @Override
    public void refresh() {

    }
}
