package com.special.widgets.view.result;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.view.listener.anim.AnimEndListener;
import app.view.listener.anim.ArcAnimUpdateListener;
import app.view.listener.anim.ProgressAnimUpdateListener;
import app.view.listener.anim.ResultFinishCallback;
import app.view.listener.anim.SweepAnimUpdateListener;

/**
 * The result a feature screen shows when its work is done: a ring fills, a check mark is drawn in
 * it and the result text fades in. Then the finish listener hears of it (the screen's own end of
 * the job), and the animation-finish listener (the screen moves on to its result cards).
 */
public class NewRpResultView extends View {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringRect = new RectF();
    public final Path checkPath = new Path();
    public final Path checkDrawn = new Path();

    public boolean animating;
    public float arcProgress;
    public CharSequence resultText = "";
    public OnFinishListener finishCallback;
    public OnAnimationFinishListener animationFinishListener;
    public ProgressAnimator progressAnimator;
    public ResultAnimator resultAnimator;

    public NewRpResultView(Context context) {
        this(context, null);
    }

    public NewRpResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static OnFinishListener getFinishCallback(NewRpResultView view) {
        return view.finishCallback;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishCallback = listener;
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        animationFinishListener = listener;
    }

    public void setResultText(CharSequence text) {
        resultText = text;
        invalidate();
    }

    /**
     * Shows the ring at progress (0 to 1) without animating it.
     */
    public void setArcProgress(float progress, boolean animate) {
        arcProgress = progress;
        invalidate();
    }

    /**
     * Runs the ring, then the check mark; each listener hears of the end once.
     */
    public void start() {
        animating = true;
        progressAnimator = new ProgressAnimator(this);
        progressAnimator.start();
    }

    /**
     * Called when the ring has filled: draws the check mark and fades the text in.
     */
    public void startResult() {
        resultAnimator = new ResultFinishCallback(this);
        resultAnimator.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h) * 0.6f;
        float stroke = size / 20f;
        ringPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(size / 6f);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f - textPaint.getTextSize();
        ringRect.set(left, top, left + size, top + size);
        checkPath.reset();
        checkPath.moveTo(left + size * 0.28f, top + size * 0.52f);
        checkPath.lineTo(left + size * 0.44f, top + size * 0.68f);
        checkPath.lineTo(left + size * 0.74f, top + size * 0.36f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float arc = progressAnimator != null ? progressAnimator.arc : arcProgress;
        canvas.drawArc(ringRect, -90, 360f * arc, false, ringPaint);
        if (resultAnimator != null) {
            checkDrawn.reset();
            PathMeasure measure = new PathMeasure(checkPath, false);
            measure.getSegment(0, measure.getLength() * resultAnimator.sweep, checkDrawn, true);
            canvas.drawPath(checkDrawn, ringPaint);
            canvas.drawText(resultText.toString(), getWidth() / 2f,
                    ringRect.bottom + textPaint.getTextSize() * 1.8f, textPaint);
        }
    }

    /**
     * Fills the ring from 0 to 1; when it ends, uncancelled, the result part starts.
     */
    public static class ProgressAnimator {
        public final NewRpResultView resultView;
        public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        public float arc;
        public float progress;
        public boolean cancelled;

        public ProgressAnimator(NewRpResultView resultView) {
            this.resultView = resultView;
            animator.setDuration(1000);
            animator.addUpdateListener(new ArcAnimUpdateListener(this));
            animator.addUpdateListener(new ProgressAnimUpdateListener(this));
            animator.addListener(new AnimEndListener(this));
        }

        public static void finishAnimation(ProgressAnimator owner, boolean cancelled) {
            owner.cancelled = cancelled;
            owner.resultView.animating = false;
        }

        public void start() {
            animator.start();
        }

        public void onAnimationEnd() {
            resultView.animating = false;
            if (!cancelled) {
                resultView.startResult();
            }
        }
    }

    /**
     * Draws the check mark (sweep 0 to 1) and fades the text in; at the end onFinish runs, then
     * the animation-finish listener.
     */
    public class ResultAnimator {
        public final NewRpResultView resultView = NewRpResultView.this;
        public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        public float sweep;

        public ResultAnimator() {
            animator.setDuration(600);
            animator.addUpdateListener(new SweepAnimUpdateListener(this));
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    onFinish();
                    if (animationFinishListener != null) {
                        animationFinishListener.onFinish();
                    }
                }
            });
        }

        public void start() {
            animator.start();
        }

        public void refreshView() {
            textPaint.setAlpha((int) (255 * sweep));
        }

        public void onFinish() {
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface FinishListener extends OnFinishListener {
    }

    public interface FinishCallback extends OnFinishListener {
    }

    public interface OnResultFinishListener extends OnFinishListener {
    }

    public interface OnAnimationFinishListener {
        void onFinish();
    }

    public interface StageFinishListener extends OnAnimationFinishListener {
    }

    public interface SwitchCallback extends OnAnimationFinishListener {
    }
}
