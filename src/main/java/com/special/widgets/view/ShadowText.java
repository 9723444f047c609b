package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.ui.effects.ShadowTextLayoutListener;

/**
 * A one-line title with a soft shadow; once laid out, its text shrinks to fit its width.
 */
public class ShadowText extends TextView {
    public int viewWidth;
    public int viewHeight;

    public ShadowText(Context context) {
        this(context, null);
    }

    public ShadowText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        getViewTreeObserver().addOnGlobalLayoutListener(new ShadowTextLayoutListener(this));
    }

    public static void initTextLayout(ShadowText text) {
        float size = text.getTextSize();
        CharSequence s = text.getText();
        while (size > 1 && text.getPaint().measureText(s, 0, s.length()) > text.viewWidth) {
            size -= 1;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void initShadowLayer(ShadowText text) {
        text.setShadowLayer(text.viewHeight / 12f, 0, text.viewHeight / 24f, 0x66000000);
    }
}
