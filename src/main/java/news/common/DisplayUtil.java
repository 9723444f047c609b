/*
 * Converts sizes between pixels, dp and sp, and scales values against a 720 x 1280 reference
 * screen using the app context's display metrics. It also edits a view's size and margins in
 * place, where -3 means leave that field as it is. The width and height scale factors are computed
 * once and cached in static fields.
 */
package news.common;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.background3.AppUtils;

public class DisplayUtil {
    /**
     * Null until getWidthScale first runs. After that it is never recomputed, so later display
     * changes are not reflected.
     */
    public static Float widthScale = null;
    public static Float heightScale = null;

    public static float getDensity() {
        DisplayMetrics dm = null;
        try {
            dm = AppUtils.getContext().getResources().getDisplayMetrics();
        } catch (Exception e) {
            dm = AppUtils.getContext().getResources().getDisplayMetrics();
        }

        // Yields 0 only when no metrics object was obtained.
        return dm != null ? dm.density : 0;
    }

    public static float getHeightScale() {
        if (heightScale == null) {
            // This is the screen height in dp divided by 640. For example, 1920 px at density 3.0
            // gives 2*1920/(3*1280) = 1.0.
            heightScale = 2.0f * getScreenHeight() / (getDensity() * 1280);
        }
        return heightScale;
    }

    public static float getWidthScale() {
        if (widthScale == null) {
            // For example, 1080 px wide at density 3.0 gives 2*1080/(3*720) = 1.0, and 1440 px at
            // the same density gives about 1.33.
            widthScale = 2.0f * getScreenWidth() / (getDensity() * 720);
        }
        return widthScale;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = null;
        try {
            dm = AppUtils.getContext().getResources().getDisplayMetrics();
        } catch (Exception e) {
            dm = AppUtils.getContext().getResources().getDisplayMetrics();
        }

        return dm != null ? dm.heightPixels : 0;
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = null;
        try {
            dm = AppUtils.getContext().getResources().getDisplayMetrics();
        } catch (Exception e) {
            dm = AppUtils.getContext().getResources().getDisplayMetrics();
        }

        return dm != null ? dm.widthPixels : 0;
    }

    public static int dpToPx(int dp) {
        try {
            // The cast truncates: 3 dp at density 1.5 is 4.5 px, returned as 4.
            return (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    AppUtils.getContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            return (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    AppUtils.getContext().getResources().getDisplayMetrics());
        }
    }

    // Units 6-10 are custom: px to dp, px to sp, and screen-scaled values
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        // Units 6 and 7 divide by density and scaledDensity. Unit 8 multiplies by the height scale
        // before converting dp to px, and unit 10 does the same with the width scale. Unit 9 only
        // scales. Any other unit, including plain px, returns 0. For example, unit 8 with value
        // 10, height scale 1.2 and density 2 gives 24 px.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);

            case 6:
                return value / metrics.density;

            case 7:
                return value / metrics.scaledDensity;

            case 8:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getHeightScale(), metrics);

            case 9:
                return value * getHeightScale();

            case 10:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getWidthScale(), metrics);

            default:
                return 0;
        }
    }

    public static void setLayoutSize(View view, int width, int height) {
        if (null == view) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null == params) return;
        // Only -3 is skipped. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are written like any other
        // value.
        if (width != -3) {
            params.width = width;
        }
        if (height != -3) {
            params.height = height;
        }
        // Setting the params back makes the view request a new layout with the changed size.
        view.setLayoutParams(params);
    }

    public static void setLayoutMargins(View view, int left, int top, int right, int bottom) {
        if (null == view) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        // Margins are applied only for these three parent layout types. Views under any other
        // parent are left unchanged.
        if (params instanceof RelativeLayout.LayoutParams) {
            setMarginParams(view, (RelativeLayout.LayoutParams) params, left, top, right, bottom);
        } else if (params instanceof LinearLayout.LayoutParams) {
            setMarginParams(view, (LinearLayout.LayoutParams) params, left, top, right, bottom);
        } else if (params instanceof FrameLayout.LayoutParams) {
            setMarginParams(view, (FrameLayout.LayoutParams) params, left, top, right, bottom);
        }
    }

    public static void setMarginParams(View view, ViewGroup.MarginLayoutParams params,
                                        int left, int top, int right, int bottom) {
        if (null == view) return;
        // Each margin uses the same -3 sentinel as setLayoutSize, so callers can change one side
        // without knowing the others.
        if (left != -3) {
            params.leftMargin = left;
        }
        if (top != -3) {
            params.topMargin = top;
        }
        if (right != -3) {
            params.rightMargin = right;
        }
        if (bottom != -3) {
            params.bottomMargin = bottom;
        }
        view.setLayoutParams(params);
    }
}
