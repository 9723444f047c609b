package com.special.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view that draws a circular touch ripple behind its text.
 */
public class CircleTouchEffectTextView extends TextView {
    public final CircleTouchEffectAnimator animator;

    public CircleTouchEffectTextView(Context context) {
        this(context, null);
    }

    public CircleTouchEffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = new CircleTouchEffectAnimator(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        animator.ripple.setSize(h, w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        animator.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        animator.onDraw(canvas);
        super.onDraw(canvas);
    }
}
