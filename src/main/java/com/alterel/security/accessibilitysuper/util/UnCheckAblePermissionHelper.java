package com.alterel.security.accessibilitysuper.util;

import android.content.Context;

import com.alterel.security.accessibilitysuper.util.preference.PreferencesUtils;

import java.util.List;

/**
 * Records the permissions the app cannot read the state of as opened once the user says so,
 * in the flags PermissionHelper reads for them.
 */
public class UnCheckAblePermissionHelper {
    private final Context mContext;

    public UnCheckAblePermissionHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setPermissionState(Integer type) {
        String key;
        switch (type) {
            case 3: key = "cm_permission_auto_start"; break;
            case 15: key = "cm_permission_lock_task"; break;
            case 17:
            case 24: key = "cm_permission_show_up_screen"; break;
            default: return;
        }
        PreferencesUtils.getIns(mContext).putBoolean(key, true);
    }

    public void setPermissionState(List<Integer> types) {
        if (types == null) {
            return;
        }
        for (Integer type : types) {
            setPermissionState(type);
        }
    }
}
