package com.alterel.security.accessibilitysuper.controller;

import android.content.Context;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.modle.PermissionGuideModle;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.ui.MIUIGuideActivity;
import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;
import com.alterel.security.accessibilitysuper.util.rom.DeviceUtils;
import com.alterel.security.accessibilitysuper.util.rom.MeiZuUtil;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks how the guide for a permission's settings page is shown on this ROM and shows the
 * floating guide window.
 */
public class PermissionGuideController {
    /** The MIUI / Flyme guide activities: 2000 plus MIUIGuideActivity's type. */
    public static final int STYLE_MIUI_BASE = 2000;
    /** Every other ROM: the guide in a transparent activity. */
    public static final int STYLE_FLOATING = 0;

    public int choseGuideViewStyle(PermissionRuleBean bean) {
        int type = bean == null ? 12 : bean.getType();
        if (PhoneModelUtils.isMiui()) {
            boolean v5 = PhoneModelUtils.isMiuiV5();
            if (type == 1) {
                return STYLE_MIUI_BASE + (v5 ? MIUIGuideActivity.TYPE_WINDOW_MIUI_V5 : MIUIGuideActivity.TYPE_WINDOW_MIUI_V6);
            }
            if (type == 3) {
                return STYLE_MIUI_BASE + (v5 ? MIUIGuideActivity.TYPE_TRUST_MIUI_V5 : MIUIGuideActivity.TYPE_TRUST_MIUI_V6);
            }
        }
        if (type == 1 && MeiZuUtil.isMeizuFlymeOverVersion(45)) {
            return STYLE_MIUI_BASE + MIUIGuideActivity.TYPE_WINDOW_MEIZU;
        }
        return STYLE_FLOATING;
    }

    /** The steps for the rule's page: find the app, then switch it on. */
    public static PermissionGuideModle buildGuideModle(Context context, PermissionRuleBean bean) {
        int type = bean == null ? 12 : bean.getType();
        List<CharSequence> tips = new ArrayList<>();
        tips.add(context.getString(R.string.accessibility_super_guide_tip_find, DeviceUtils.getAppName()));
        tips.add(context.getString(R.string.accessibility_super_guide_tip_open));
        return new PermissionGuideModle(type, tips);
    }

    public void showGuideView(Context context, PermissionRuleBean bean) {
        PermissionGuideWindow window = PermissionGuideWindow.getInstance();
        window.setGuideTipsData(buildGuideModle(context, bean));
        window.initBigGuideView();
        window.show();
    }
}
