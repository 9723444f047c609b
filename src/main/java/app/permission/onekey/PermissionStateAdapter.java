/*
 * Lets the fix process read and write the activity's per-type permission enable map and query its
 * need-UI flag. Reads return false when the map is missing or lacks the type. Writes are dropped
 * when there is no map; otherwise they also send a report for that type.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.PermissionStateUpdateListener;
import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

public class PermissionStateAdapter implements PermissionStateUpdateListener {
    public final OneKeyPermissionActivity activity;

    public PermissionStateAdapter(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public boolean get(int type) {
        if (this.activity.mPermissionEnableMap == null) {
            return false;
        }
        if (this.activity.mPermissionEnableMap.containsKey(type)) {
            // Stored values must be non-null, since booleanValue() is called on them directly.
            return this.activity.mPermissionEnableMap.get(type).booleanValue();
        }
        return false;
    }

    @Override
    public boolean manuallyFixFinish() {
        // With no UI, the guide window is hidden and the activity moves on as if done was pressed.
        // The return value is true only when mNeedUI is 1, so any other value, including 0,
        // returns false.
        if (this.activity.mNeedUI == 0) {
            PermissionGuideWindow.getInstance().hide();
            this.activity.jumpToMainActivityByDoneButton();
        }
        return this.activity.mNeedUI == 1;
    }

    @Override
    public boolean needUi() {
        return this.activity.mNeedUI == 1;
    }

    @Override
    public void put(int type, boolean enabled) {
        if (this.activity.mPermissionEnableMap != null) {
            this.activity.mPermissionEnableMap.put(type, Boolean.valueOf(enabled));
            // Every stored value is reported, true or false alike, with the authority type derived
            // from the type argument.
            new cm_cn_authority_sdk().setAuthorityType(cm_cn_authority_sdk.getAuthorityType(type, true)).reportAction((byte) 4);
        }
    }
}
