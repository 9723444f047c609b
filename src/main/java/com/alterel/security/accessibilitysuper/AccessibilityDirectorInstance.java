package com.alterel.security.accessibilitysuper;

import android.content.Context;

import com.alterel.security.accessibilitysuper.action.PermissionFixMgr;
import com.alterel.security.accessibilitysuper.modle.AccessibilityInternalSetting;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

import java.util.List;

/**
 * Accessibility side of the automatic fix: runs the requested rules one by one on the
 * accessibility service and reports to the UI's callback, with the end of the list as the end of
 * the fix.
 */
public class AccessibilityDirectorInstance {
    private static AccessibilityDirectorInstance sInstance;
    private final Context mContext;
    private PermissionFixMgr mFixMgr;

    private AccessibilityDirectorInstance(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AccessibilityDirectorInstance getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccessibilityDirectorInstance(context);
        }
        return sInstance;
    }

    /** The running fix, which the accessibility service hands its events to. */
    public PermissionFixMgr getFixMgr() {
        return mFixMgr;
    }

    public void startAutoClickAccessibilityService(Context context, AccessibilityInternalSetting setting) {
        final List<PermissionRuleBean> rules = OneKeyPermissionController.createInstance(context).getRequestPermissionList();
        final PermissionFixMgr.OnPermissionFixedCallBack ui = PermissionFixMgr.sCallback.get();
        mFixMgr = new PermissionFixMgr(mContext, rules);
        mFixMgr.startFix(new PermissionFixMgr.OnPermissionFixedCallBack() {
            private boolean mAllSuccess = true;

            @Override
            public void onActionExecute(int type) {
                if (ui != null) {
                    ui.onActionExecute(type);
                }
            }

            @Override
            public void onSinglePermissionFixStart(PermissionRuleBean bean) {
                if (ui != null) {
                    ui.onSinglePermissionFixStart(bean);
                }
            }

            @Override
            public void onSinglePermissionFixed(PermissionRuleBean bean, boolean bRet, int error) {
                mAllSuccess &= bRet;
                if (ui != null) {
                    ui.onSinglePermissionFixed(bean, bRet, error);
                }
                if (bean == rules.get(rules.size() - 1)) {
                    onFixFinished(mAllSuccess);
                }
            }

            @Override
            public void onFixFinished(boolean isSuccess) {
                mFixMgr = null;
                if (ui != null) {
                    ui.onFixFinished(isSuccess);
                }
            }
        });
    }
}
