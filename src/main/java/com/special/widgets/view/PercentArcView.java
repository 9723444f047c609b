package com.special.widgets.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.effects.ArcAnimationUpdater;
import app.ui.effects.ArcAnimatorListenerProxy;
import app.ui.effects.ArcGoalRunnable;
import app.ui.effects.ArcLayoutListener;
import app.ui.effects.PercentArcClickListener;

/**
 * A ring that fills to a percentage, with the percentage in its middle. The sweep runs from 0 to
 * 256 for a full ring; a goal set before the first layout is kept and run once the ring is set
 * up.
 */
public class PercentArcView extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arcRect;
    public int sweepValue;
    public int percent;
    public int pendingGoal = -1;
    public Animator.AnimatorListener animatorListener;

    public PercentArcView(Context context) {
        this(context, null);
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        getViewTreeObserver().addOnGlobalLayoutListener(new ArcLayoutListener(this));
        setOnClickListener(new PercentArcClickListener(this));
    }

    public static int setSweepValue(PercentArcView view, int value) {
        view.sweepValue = value;
        return value;
    }

    public static int getSweepValue(PercentArcView view) {
        return view.sweepValue;
    }

    public static int setPercent(PercentArcView view, int percent) {
        view.percent = percent;
        return percent;
    }

    public static int getPercent(PercentArcView view) {
        return view.percent;
    }

    public static Animator.AnimatorListener getAnimatorListener(PercentArcView view) {
        return view.animatorListener;
    }

    public static int getPendingGoal(PercentArcView view) {
        return view.pendingGoal;
    }

    public static int setPendingGoal(PercentArcView view, int goal) {
        view.pendingGoal = goal;
        return goal;
    }

    /**
     * Sizes the ring to the view, then runs a goal that was set before.
     */
    public static void setupArc(PercentArcView view) {
        float stroke = view.getHeight() / 12f;
        view.trackPaint.setStrokeWidth(stroke);
        view.arcPaint.setStrokeWidth(stroke);
        view.textPaint.setTextSize(view.getHeight() / 4f);
        float size = Math.min(view.getWidth(), view.getHeight()) - stroke;
        float left = (view.getWidth() - size) / 2f;
        float top = (view.getHeight() - size) / 2f;
        view.arcRect = new RectF(left, top, left + size, top + size);
        if (view.pendingGoal >= 0) {
            view.post(new ArcGoalRunnable(view));
        }
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    /**
     * Animates the ring to goal percent.
     */
    public void setGoal(int goal) {
        if (arcRect == null) {
            pendingGoal = goal;
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(sweepValue, Math.round(goal / 100f * 256f));
        animator.setDuration(800);
        animator.addUpdateListener(new ArcAnimationUpdater(this));
        animator.addListener(new ArcAnimatorListenerProxy(this));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (arcRect == null) {
            return;
        }
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        canvas.drawArc(arcRect, -90, sweepValue * 360f / 256f, false, arcPaint);
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
