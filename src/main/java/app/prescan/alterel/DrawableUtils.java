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
    public static Drawable createRoundDrawable(float f, int i, int i2, int i3) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dipToPx(BaseApplication.getContext(), f > 0.0f ? f : 5.0f));
        gradientDrawable.setStroke(DensityUtil.dipToPx(BaseApplication.getContext(), i2 > 0 ? i2 : 1.0f), getColor(i3 > 0 ? i3 : DEFAULT_COLOR));
        gradientDrawable.setColor(getColor(i > 0 ? i : DEFAULT_COLOR));
        return gradientDrawable;
    }

    public static int getColor(int i) {
        return getResources().getColor(i);
    }

    public static Resources getResources() {
        return BaseApplication.getContext().getResources();
    }
}
