package com.alterel.security.accessibilitysuper.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.widget.TickView;
import com.alterel.security.accessibilitysuper.ui.widget.ToggleView;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

import app.permission.onekey.GuideFingerAnimatorListener;
import app.permission.onekey.TickAlphaUpdater;
import app.permission.onekey.TickAnimatorListener;
import app.permission.onekey.ToggleAnimatorListener;
import app.permission.onekey.ToggleFractionUpdater;

/**
 * The accessibility guide's animation: the finger slides in from its offset, then the tick fades
 * in (or the switch turns on), and it starts again until cleared.
 */
public class PermissionGuideAnimHelper {
    public static final long FINGER_MS = 800;
    public static final long RESULT_MS = 600;

    public final boolean mShowTick;
    public View mFingerView;
    public TickView mTickView;
    public ToggleView mToggleView;
    public boolean mIsEnded = false;
    public float mOffsetX = DimenUtils.dp2px(60f);
    public float mOffsetY = DimenUtils.dp2px(60f);
    private AnimatorSet mAnimator;

    public PermissionGuideAnimHelper(boolean showTick) {
        mShowTick = showTick;
    }

    public void setTargetViews(View fingerView, TickView tickView, ToggleView toggleView) {
        mFingerView = fingerView;
        mTickView = tickView;
        mToggleView = toggleView;
    }

    public void startGuideAnim() {
        if (mFingerView == null || (mShowTick ? mTickView == null : mToggleView == null)) {
            return;
        }
        mIsEnded = false;
        ObjectAnimator finger = ObjectAnimator.ofFloat(mFingerView, View.TRANSLATION_X, mOffsetX, 0f);
        finger.setDuration(FINGER_MS);
        finger.addListener(new GuideFingerAnimatorListener(this));
        ValueAnimator result = ValueAnimator.ofFloat(0f, 1f);
        result.setDuration(RESULT_MS);
        if (mShowTick) {
            result.addUpdateListener(new TickAlphaUpdater(this));
            result.addListener(new TickAnimatorListener(this));
        } else {
            result.addUpdateListener(new ToggleFractionUpdater(this));
            result.addListener(new ToggleAnimatorListener(this));
        }
        mAnimator = new AnimatorSet();
        mAnimator.playSequentially(finger, result);
        mAnimator.start();
    }

    public void clear() {
        mIsEnded = true;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
