package com.special.wifi.lib.antivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.view.animation.AppleTextLayoutListener;

/**
 * A text line that rolls up from its first text to its second: the first moves out at the top
 * as the second comes in from below. Without both texts it is a plain TextView.
 */
public class AppleTextView extends TextView {
    public String firstText;
    public String secondText;
    public float beginX;
    public float baseLineY;
    public float rollFraction;

    public AppleTextView(Context context) {
        this(context, null);
    }

    public AppleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new AppleTextLayoutListener(this));
    }

    public void setTexts(String first, String second) {
        firstText = first;
        secondText = second;
        rollFraction = 0f;
        requestLayout();
    }

    /**
     * 0 shows the first text, 1 the second.
     */
    public void setRollFraction(float fraction) {
        rollFraction = fraction;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(firstText) || TextUtils.isEmpty(secondText)) {
            super.onDraw(canvas);
            return;
        }
        getPaint().setColor(getCurrentTextColor());
        float shift = getHeight() * rollFraction;
        canvas.drawText(firstText, beginX, baseLineY - shift, getPaint());
        canvas.drawText(secondText, beginX, baseLineY + getHeight() - shift, getPaint());
    }
}
