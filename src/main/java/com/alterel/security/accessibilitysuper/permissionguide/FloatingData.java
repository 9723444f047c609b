package com.alterel.security.accessibilitysuper.permissionguide;

import android.view.View;

/**
 * One guide FloatingActivity can show, under its float type.
 */
public class FloatingData {
    private final int mType;
    private final FloatingCallback mCallBack;

    public FloatingData(int type, FloatingCallback callBack) {
        mType = type;
        mCallBack = callBack;
    }

    public int getType() {
        return mType;
    }

    public FloatingCallback getCallBack() {
        return mCallBack;
    }

    public View getView() {
        return mCallBack == null ? null : mCallBack.getView();
    }
}
