package com.special.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.effects.CircleFractionUpdateListener;
import app.ui.effects.CircleRadiusUpdateListener;

/**
 * A filled circle in the view's centre whose radius and fill fraction animate.
 */
public class CircleBackgroundView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public float fraction = 1f;
    private final int baseAlpha;

    public CircleBackgroundView(Context context) {
        this(context, null);
    }

    public CircleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x332E7D32);
        baseAlpha = paint.getAlpha();
    }

    public static float setRadius(CircleBackgroundView view, float radius) {
        view.radius = radius;
        return radius;
    }

    public static float setFraction(CircleBackgroundView view, float fraction) {
        view.fraction = fraction;
        return fraction;
    }

    /**
     * Grows the circle to the given radius and fills it in, both over duration ms.
     */
    public void startAnimation(float toRadius, long duration) {
        ValueAnimator grow = ValueAnimator.ofFloat(radius, toRadius).setDuration(duration);
        grow.addUpdateListener(new CircleRadiusUpdateListener(this));
        grow.start();
        ValueAnimator fill = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        fill.addUpdateListener(new CircleFractionUpdateListener(this));
        fill.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setAlpha((int) (baseAlpha * fraction));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
