/*
 * Runnable that slides the guide activity's animated view sideways, so it can be posted to run
 * later.
 */
package app.permission.guide;

import android.animation.ObjectAnimator;

import app.screen.DensityUtil;

import com.special.wifi.common.controls.dynamicpermissions.permission.SystemSettingGuideActivity;

public class GuideSlideAnimator implements Runnable {
    public final SystemSettingGuideActivity activity;


    public GuideSlideAnimator(SystemSettingGuideActivity systemSettingGuideActivity) {
        this.activity = systemSettingGuideActivity;
    }

    @Override
    public void run() {
        // Each run builds a new animator that moves translationX from 0 to 25 dp, converted to
        // pixels for the activity's density, over 750 ms; it starts from 0, not from the view's
        // current offset.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(SystemSettingGuideActivity.getAnimatedView(activity), "translationX",
                0,
                DensityUtil.dpToPx(activity, 25.0F));
        objectAnimator.setDuration(750);
        objectAnimator.start();
    }
}
