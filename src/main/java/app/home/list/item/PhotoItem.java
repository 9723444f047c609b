/*
 * Main list card that opens photo recovery; its text is fixed at construction, so refresh does
 * nothing.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.toggle.EnabledToggle;
import app.report2.MoreFunctionRecommendReport;
import app.router.HomeRouter;
import app.screen.Logger;

import com.special.home.R;

public class PhotoItem extends MainCardItem {

    public PhotoItem(Context context) {
        setTitle(context.getString(R.string.main_photo_item_title));
        setSubtitle(context.getString(R.string.main_photo_item_title_sub_0));
        setIconRes(R.drawable.icon_main_item_photo);
        setButtonText(context.getString(R.string.main_photo_item_button));
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "照片恢复");
        openPhotoRecovery();
    }

    /**
     * Enabled state comes from EnabledToggle rather than the base field, so setEnabled has no
     * effect on what this returns.
     */
    @Override
    public boolean isEnabled() {
        return EnabledToggle.INSTANCE.isEnabled();
    }

    /**
     * Sends the click report with second code 2, matching onTrigger, which sends 1 with the same
     * first code.
     */
    public final void openPhotoRecovery() {
        MoreFunctionRecommendReport.report((byte) 14, (byte) 2);
        HomeRouter.getInstance().openPictureRecovery();
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 14, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 5;
    }

    @Override
    public void refresh() {

    }

}
