package com.special.power.view.title;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import power.scan.title.AppleTextLayoutListener;

/**
 * A title that slides from one text to the next: the current text moves up and fades out while
 * the next one rises into its place.
 */
public class AppleTextView extends TextView {
    public CharSequence currentText;
    public CharSequence nextText;
    public float textStartX;
    public float textBaseline;
    public float progress = 0f;

    public AppleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new AppleTextLayoutListener(this));
    }

    /** Slides from the text shown now to the given one. */
    public void switchText(final CharSequence text) {
        currentText = getText();
        nextText = text;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                if (progress >= 1f) {
                    setText(text);
                    if (nextText == text) {
                        nextText = null;
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(currentText) || TextUtils.isEmpty(nextText) || textBaseline == 0f) {
            super.onDraw(canvas);
            return;
        }
        int color = getCurrentTextColor();
        float shift = getHeight() * progress;
        getPaint().setColor(color);
        getPaint().setAlpha((int) (255 * (1f - progress)));
        canvas.drawText(currentText.toString(), textStartX, textBaseline - shift, getPaint());
        getPaint().setAlpha((int) (255 * progress));
        canvas.drawText(nextText.toString(), textStartX, textBaseline + getHeight() - shift, getPaint());
    }
}
