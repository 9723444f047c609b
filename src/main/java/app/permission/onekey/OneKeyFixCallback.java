/*
 * Receives progress from the permission fix manager. Each fixed permission posts a row update to
 * the activity's handler. The end of the whole fix marks auto-fix finished, clears activities
 * above the one-key activity and closes it.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.action.PermissionFixMgr;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.util.CommonUtils;

public class OneKeyFixCallback implements PermissionFixMgr.OnPermissionFixedCallBack {
    /**
     * Overwritten by each onActionExecute call; onSinglePermissionFixed copies the error into it
     * only while it is still 0.
     */
    public int actionCode;
    public final OneKeyPermissionActivity activity;
    /**
     * 0 means no fix has started yet, so only the time of the first start is kept.
     */
    public long fixStartTime;

    public OneKeyFixCallback(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void onActionExecute(int type) {
        this.actionCode = type;
    }

    @Override
    public void onFixFinished(boolean isSuccess) {
        this.activity.mIsAutoFixFinish = true;
        // Activities stacked over the one-key activity are cleared before it finishes itself.
        CommonUtils.clearActivitiesOverMe(this.activity.mContext.getApplicationContext(), OneKeyPermissionActivity.class, 0);
        this.activity.finish();
    }

    @Override
    public void onSinglePermissionFixStart(PermissionRuleBean permissionRuleBean) {
        if (this.fixStartTime == 0) {
            this.fixStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSinglePermissionFixed(PermissionRuleBean permissionRuleBean, boolean fixed, int error) {
        // The row update runs on the activity handler's thread rather than inside this callback.
        this.activity.mHandler.post(new PermissionItemUpdateRunnable(this, permissionRuleBean));
        if (this.actionCode == 0) {
            this.actionCode = error;
        }
    }
}
