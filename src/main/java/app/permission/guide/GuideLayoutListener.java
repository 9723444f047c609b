/*
 * Forwards each global layout pass of a view tree to SystemSettingGuideActivity.handleGlobalLayout
 * for the activity given at construction, and keeps that activity referenced while it is
 * registered.
 */
package app.permission.guide;

import android.view.ViewTreeObserver;

import com.special.wifi.common.controls.dynamicpermissions.permission.SystemSettingGuideActivity;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SystemSettingGuideActivity activity;

    public GuideLayoutListener(SystemSettingGuideActivity systemSettingGuideActivity) {
        this.activity = systemSettingGuideActivity;
    }

    @Override
    public void onGlobalLayout() {
        SystemSettingGuideActivity.handleGlobalLayout(activity);
    }
}
