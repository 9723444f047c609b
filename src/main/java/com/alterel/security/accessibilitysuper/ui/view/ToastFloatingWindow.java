package com.alterel.security.accessibilitysuper.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alterel.security.accessibilitysuper.util.LogUtils;

/**
 * A view floating over other apps (the overlay window type), placed by gravity and offsets.
 */
public class ToastFloatingWindow {
    private final WindowManager mWindowManager;
    private final View mView;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private boolean mShowing;
    private int mDuration;

    public ToastFloatingWindow(Context context, View view) {
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mView = view;
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** 0: stays until hidden. */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setGravity(int gravity, int x, int y) {
        mParams.gravity = gravity;
        mParams.x = x;
        mParams.y = y;
    }

    public void setWindowSize(int width, int height) {
        mParams.width = width;
        mParams.height = height;
    }

    public void setWindowLayoutParamsFlag(int flags) {
        mParams.flags = flags;
    }

    public WindowManager.LayoutParams getWindowLayoutParams() {
        return mShowing ? mParams : null;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (mShowing) {
            return;
        }
        try {
            mWindowManager.addView(mView, mParams);
            mShowing = true;
        } catch (Exception e) {
            LogUtils.e("ToastFloatingWindow", "cannot show: " + e);
        }
    }

    public void hide() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        try {
            mWindowManager.removeView(mView);
        } catch (Exception e) {
            LogUtils.e("ToastFloatingWindow", "cannot hide: " + e);
        }
    }
}
