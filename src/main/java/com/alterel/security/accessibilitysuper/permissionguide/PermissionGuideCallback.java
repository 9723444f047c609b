package com.alterel.security.accessibilitysuper.permissionguide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.controller.PermissionGuideController;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;

/**
 * The guide a transparent FloatingActivity shows over a settings page: the steps for the rule's
 * permission (accessibility when there is no rule) as a card.
 */
public class PermissionGuideCallback implements FloatingCallback {
    private final Activity mActivity;
    private final PermissionRuleBean mRule;

    public PermissionGuideCallback(Activity activity, PermissionRuleBean rule) {
        mActivity = activity;
        mRule = rule;
    }

    @Override
    public View getView() {
        TextView card = new TextView(mActivity);
        card.setText(TextUtils.join("\n", PermissionGuideController.buildGuideModle(mActivity, mRule).getTipsText()));
        card.setBackgroundColor(0xFFFFFFFF);
        card.setTextColor(0xFF333333);
        card.setPadding(40, 30, 40, 30);
        return card;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onClick(int viewId) {
    }

    @Override
    public void onDestroy() {
    }
}
