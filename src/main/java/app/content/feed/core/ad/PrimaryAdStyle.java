package app.content.feed.core.ad;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.ad.view.AdStyle;

/**
 * How an ad card looks in a news list: the primary (big picture) card, full width on white with
 * dark text. Sizes are in pixels; 0 lets the card size itself.
 */
public class PrimaryAdStyle implements AdStyle {

    public final int iconSize;
    public final int padding;

    public PrimaryAdStyle() {
        this(0, 0);
    }

    public PrimaryAdStyle(int iconSize, int padding) {
        this.iconSize = iconSize;
        this.padding = padding;
    }

    @Override
    public int getAdWidth() {
        return 0;
    }

    @Override
    public int getAdHeight() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(getBackgroundColor());
    }

    @Override
    public int getBorderWidth() {
        return 0;
    }

    @Override
    public float getCornerRadius() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return 0xFF222222;
    }

    @Override
    public int getIconSize() {
        return iconSize;
    }

    @Override
    public Drawable getIconDrawable() {
        return null;
    }

    @Override
    public int getPaddingLeft() {
        return padding;
    }

    @Override
    public int getPaddingTop() {
        return padding;
    }

    @Override
    public int getPaddingRight() {
        return padding;
    }

    @Override
    public float getScale() {
        return 1f;
    }

    @Override
    public float getAlpha() {
        return 1f;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public Object invoke(Object... args) {
        return null;
    }
}
