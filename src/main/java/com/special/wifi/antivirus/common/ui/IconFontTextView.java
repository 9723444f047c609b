package com.special.wifi.antivirus.common.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A round badge that shows one icon-font glyph (a string resource) on a coloured disc.
 */
public class IconFontTextView extends TextView {
    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Colours the disc behind the glyph with the given colour resource. */
    public void setBackgroundColorResource(int colorRes) {
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(getResources().getColor(colorRes));
        setBackground(disc);
    }
}
