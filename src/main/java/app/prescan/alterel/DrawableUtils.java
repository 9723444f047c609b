/*
 * Builds rounded rectangle backgrounds with a stroke, using the application context to read colors
 * and convert dp to pixels.
 */
package app.prescan.alterel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.screen.DensityUtil;

import com.special.base.application.BaseApplication;
import com.special.clean.R;

public class DrawableUtils {
    public static final int DEFAULT_COLOR = R.color.white;

    // Non-positive arguments fall back to defaults
    public static Drawable createRoundDrawable(float cornerRadius, int colorId, int strokeWidth, int strokeColorId) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dipToPx(BaseApplication.getContext(), cornerRadius > 0.0f ? cornerRadius : 5.0f));
        gradientDrawable.setStroke(DensityUtil.dipToPx(BaseApplication.getContext(), strokeWidth > 0 ? strokeWidth : 1.0f), getColor(strokeColorId > 0 ? strokeColorId : DEFAULT_COLOR));
        gradientDrawable.setColor(getColor(colorId > 0 ? colorId : DEFAULT_COLOR));
        return gradientDrawable;
    }

    public static int getColor(int colorId) {
        // Uses Resources.getColor with no theme argument.
        return getResources().getColor(colorId);
    }

    public static Resources getResources() {
        return BaseApplication.getContext().getResources();
    }
}
