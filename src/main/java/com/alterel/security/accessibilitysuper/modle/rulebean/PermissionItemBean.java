package com.alterel.security.accessibilitysuper.modle.rulebean;

/**
 * One row of the one-key screen's list: a permission type.
 */
public class PermissionItemBean {
    private int mTypeId;
    /** As PermissionItemView shows it: 0 checking, 1 closed, 2 opened; -1 not known yet. */
    private int mState = -1;

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
