/*
 * Read-only source of an ad's visual settings: size, colours and drawables, border, corner radius,
 * padding, icon, scale, alpha, visibility and clickability, plus an untyped varargs invoke hook.
 */
package app.ad.view;

import android.graphics.drawable.Drawable;

public interface AdStyle {

    int getAdWidth();

    int getAdHeight();

    int getBackgroundColor();

    Drawable getBackgroundDrawable();

    int getBorderWidth();

    float getCornerRadius();

    int getTextColor();

    int getIconSize();

    Drawable getIconDrawable();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    float getScale();

    float getAlpha();

    boolean isVisible();

    boolean isClickable();

    Object invoke(Object... args);

}
