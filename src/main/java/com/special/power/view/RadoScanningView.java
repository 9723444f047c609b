package com.special.power.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import power.scan.anim.InnerAlphaListener;
import power.scan.anim.InnerAlphaListener2;
import power.scan.anim.InnerProgressListener;
import power.scan.anim.InnerProgressListener2;
import power.scan.anim.MiddleAlphaListener;
import power.scan.anim.MiddleAlphaListener2;
import power.scan.anim.MiddleProgressListener;
import power.scan.anim.MiddleProgressListener2;
import power.scan.anim.OuterAlphaListener;
import power.scan.anim.OuterAlphaListener2;
import power.scan.anim.OuterProgressListener;
import power.scan.anim.OuterProgressListener2;
import power.scan.anim.ScanStep;
import power.scan.anim.SweepProgressListener;

/**
 * The power scan's radar: three rings that spread out and fade while a beam sweeps round, with
 * the scanned apps' icons on a circle. finishScan draws the rings back in; when that ends the
 * listener runs. Once finished, the radar stays still.
 */
public class RadoScanningView extends View {
    public static final long SCAN_CYCLE_MS = 1500L;
    public static final long FINISH_MS = 600L;

    public float innerAlpha = 1f;
    public float innerProgress = 0f;
    public float middleAlpha = 1f;
    public float middleProgress = 0f;
    public float outerAlpha = 1f;
    public float outerProgress = 0f;
    public float sweepProgress = 0f;
    public final List<Bitmap> icons = new ArrayList<Bitmap>();
    public ScanStep listener;
    public AnimatorSet scanAnimators;
    public boolean finished = false;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public RadoScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
        sweepPaint.setColor(0x66FFFFFF);
    }

    public static void setInnerAlpha(RadoScanningView view, Float value) { view.innerAlpha = value; }
    public static void setInnerProgress(RadoScanningView view, Float value) { view.innerProgress = value; }
    public static void setMiddleAlpha(RadoScanningView view, Float value) { view.middleAlpha = value; }
    public static void setMiddleProgress(RadoScanningView view, Float value) { view.middleProgress = value; }
    public static void setOuterAlpha(RadoScanningView view, Float value) { view.outerAlpha = value; }
    public static void setOuterProgress(RadoScanningView view, Float value) { view.outerProgress = value; }
    public static void setSweepProgress(RadoScanningView view, Float value) { view.sweepProgress = value; }

    public void setListener(ScanStep listener) {
        this.listener = listener;
    }

    public void setIcons(List<Bitmap> list) {
        icons.clear();
        if (list != null) {
            icons.addAll(list);
        }
        invalidate();
    }

    private static ValueAnimator animator(float from, float to, long duration, long delay, boolean repeat,
            ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new LinearInterpolator());
        if (repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(listener);
        return animator;
    }

    /** The rings spread out one after the other and the beam sweeps, until finishScan. */
    public void startScanning() {
        if (finished || scanAnimators != null) {
            return;
        }
        long third = SCAN_CYCLE_MS / 3;
        scanAnimators = new AnimatorSet();
        scanAnimators.playTogether(
                animator(0f, 1f, SCAN_CYCLE_MS, 0, true, new InnerProgressListener(this)),
                animator(1f, 0f, SCAN_CYCLE_MS, 0, true, new InnerAlphaListener(this)),
                animator(0f, 1f, SCAN_CYCLE_MS, third, true, new MiddleProgressListener(this)),
                animator(1f, 0f, SCAN_CYCLE_MS, third, true, new MiddleAlphaListener(this)),
                animator(0f, 1f, SCAN_CYCLE_MS, 2 * third, true, new OuterProgressListener(this)),
                animator(1f, 0f, SCAN_CYCLE_MS, 2 * third, true, new OuterAlphaListener(this)),
                animator(0f, 1f, SCAN_CYCLE_MS, 0, true, new SweepProgressListener(this)));
        scanAnimators.start();
    }

    /** Stops the scan and draws the rings back to rest; the listener runs when that ends. */
    public void finishScan() {
        if (finished) {
            return;
        }
        finished = true;
        if (scanAnimators != null) {
            scanAnimators.cancel();
            scanAnimators = null;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                animator(innerProgress, 0.4f, FINISH_MS, 0, false, new InnerProgressListener2(this)),
                animator(innerAlpha, 1f, FINISH_MS, 0, false, new InnerAlphaListener2(this)),
                animator(middleProgress, 0.7f, FINISH_MS, 0, false, new MiddleProgressListener2(this)),
                animator(middleAlpha, 1f, FINISH_MS, 0, false, new MiddleAlphaListener2(this)),
                animator(outerProgress, 1f, FINISH_MS, 0, false, new OuterProgressListener2(this)),
                animator(outerAlpha, 1f, FINISH_MS, 0, false, new OuterAlphaListener2(this)));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.execute();
                }
            }
        });
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy) * 0.9f;
        ringPaint.setStrokeWidth(Math.max(2f, max / 40f));
        drawRing(canvas, cx, cy, max, innerProgress, innerAlpha);
        drawRing(canvas, cx, cy, max, middleProgress, middleAlpha);
        drawRing(canvas, cx, cy, max, outerProgress, outerAlpha);
        if (!finished) {
            arcRect.set(cx - max, cy - max, cx + max, cy + max);
            canvas.drawArc(arcRect, 360f * sweepProgress - 90f, 40f, true, sweepPaint);
        }
        for (int i = 0; i < icons.size(); i++) {
            Bitmap icon = icons.get(i);
            if (icon == null || icon.isRecycled()) {
                continue;
            }
            double angle = 2 * Math.PI * i / icons.size();
            float x = cx + (float) (Math.cos(angle) * max * 0.6f) - icon.getWidth() / 2f;
            float y = cy + (float) (Math.sin(angle) * max * 0.6f) - icon.getHeight() / 2f;
            canvas.drawBitmap(icon, x, y, iconPaint);
        }
    }

    private void drawRing(Canvas canvas, float cx, float cy, float max, float progress, float alpha) {
        ringPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
        canvas.drawCircle(cx, cy, max * progress, ringPaint);
    }
}
