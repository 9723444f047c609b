package app.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversions (rounded to the nearest pixel) and screen sizes.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPxMargin(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxOffset(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The diagonal in inches. */
    public static double getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    /** A launcher icon's size in pixels (48 dp) at the given screen density (dpi). */
    public static int getIconSize(int densityDpi) {
        return densityDpi * 48 / DisplayMetrics.DENSITY_DEFAULT;
    }
}
