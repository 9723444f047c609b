package com.alterel.security.accessibilitysuper.modle.rulebean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The settings page a rule opens: action, optional package/activity and data. "%s" in the data
 * stands for the app's own package name.
 */
public class IntentBean {
    private String mAction;
    private String mPackage;
    private String mActivity;
    private String mData;

    public IntentBean(String action, String pkg, String activity, String data) {
        mAction = action;
        mPackage = pkg;
        mActivity = activity;
        mData = data;
    }

    public String getAction() {
        return mAction;
    }

    public String getPackage() {
        return mPackage;
    }

    public String getActivity() {
        return mActivity;
    }

    public String getData() {
        return mData;
    }

    public Intent toIntent(Context context) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(mAction)) {
            intent.setAction(mAction);
        }
        if (!TextUtils.isEmpty(mPackage) && !TextUtils.isEmpty(mActivity)) {
            intent.setClassName(mPackage, mActivity);
        } else if (!TextUtils.isEmpty(mPackage)) {
            intent.setPackage(mPackage);
        }
        if (!TextUtils.isEmpty(mData)) {
            intent.setData(Uri.parse(mData.replace("%s", context.getPackageName())));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
