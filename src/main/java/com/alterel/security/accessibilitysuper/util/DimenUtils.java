package com.alterel.security.accessibilitysuper.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class DimenUtils {
    /** Passed as a size to updateLayout, keeps that side as it is. */
    public static final int KEEP = -3;

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void updateLayout(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (width != KEEP) {
            params.width = width;
        }
        if (height != KEEP) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
