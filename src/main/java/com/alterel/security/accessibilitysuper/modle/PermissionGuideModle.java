package com.alterel.security.accessibilitysuper.modle;

import java.util.List;

/**
 * What the floating guide window shows: the permission type and its steps.
 */
public class PermissionGuideModle {
    private final int mPermissionType;
    private final List<CharSequence> mTipsText;

    public PermissionGuideModle(int permissionType, List<CharSequence> tipsText) {
        mPermissionType = permissionType;
        mTipsText = tipsText;
    }

    public int getPermissionType() {
        return mPermissionType;
    }

    public List<CharSequence> getTipsText() {
        return mTipsText;
    }
}
