package com.special.widgets.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.ui.effects.CircleEffectAnimatorAdapter;

/**
 * Draws a circular touch ripple for a host view that hands it its draws and touches.
 */
public class CircleTouchEffectAnimator {
    public final View view;
    public final CircleEffectAnimatorAdapter ripple;
    public float baseRadius;

    public CircleTouchEffectAnimator(View view) {
        this.view = view;
        this.ripple = new CircleEffectAnimatorAdapter(this, view, true);
    }

    public void onRadiusChanged(float baseRadius) {
        this.baseRadius = baseRadius;
    }

    public void onTouchEvent(MotionEvent event) {
        ripple.onTouchEvent(event);
    }

    public void onDraw(Canvas canvas) {
        ripple.draw(canvas);
    }
}
