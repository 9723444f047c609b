package com.special.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.ui.effects.LayoutCircleEffectAdapter;

/**
 * A layout that draws a circular ripple under its children where it is touched.
 */
public class CircleTouchEffectLayout extends FrameLayout {
    public final LayoutCircleEffectAdapter ripple;
    public float baseRadius;

    public CircleTouchEffectLayout(Context context) {
        this(context, null);
    }

    public CircleTouchEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ripple = new LayoutCircleEffectAdapter(this, this, true);
    }

    public void onRadiusChanged(float baseRadius) {
        this.baseRadius = baseRadius;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ripple.setSize(h, w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ripple.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ripple.draw(canvas);
        super.onDraw(canvas);
    }
}
