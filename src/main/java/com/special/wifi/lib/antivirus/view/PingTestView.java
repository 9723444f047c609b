package com.special.wifi.lib.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.view.animation.PingTestPreDrawListener;

/**
 * The signal-quality dial of the speed test: start() sweeps a ring while the ping and packet-loss
 * checks run and then reports onPingComplete; showPassed()/showFailed() colour the ring with the
 * result and report onSignalComplete once it has been on show.
 */
public class PingTestView extends View {
    public static final long SWEEP_MILLIS = 2000;
    public static final long RESULT_MILLIS = 1000;

    public interface Listener {
        void onPingComplete();

        void onSignalComplete();
    }

    private boolean initialized;
    private int viewWidth, viewHeight;
    private Bitmap dotBitmap;
    private boolean cancelScan;
    private Listener listener;
    private ValueAnimator sweep;
    private float progress;
    /** 0 while measuring, 1 passed, 2 failed */
    private int result;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public PingTestView(Context context) {
        this(context, null);
    }

    public PingTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public static boolean isInitialized(PingTestView view) {
        return view.initialized;
    }

    public static void setInitialized(PingTestView view, boolean initialized) {
        view.initialized = initialized;
    }

    public static int getViewWidth(PingTestView view) {
        return view.viewWidth;
    }

    public static void setViewWidth(PingTestView view, int width) {
        view.viewWidth = width;
    }

    public static int getViewHeight(PingTestView view) {
        return view.viewHeight;
    }

    public static void setViewHeight(PingTestView view, int height) {
        view.viewHeight = height;
    }

    /** The dot is a tenth of the dial's shorter side. */
    public static int getDotSize(PingTestView view) {
        return Math.max(1, Math.min(view.viewWidth, view.viewHeight) / 10);
    }

    public static void setDotBitmap(PingTestView view, Bitmap bitmap) {
        view.dotBitmap = bitmap;
    }

    /** A new bitmap of the given size; the source stays untouched. */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Sizes the dial and its dot once the view is measured. */
    public void init() {
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new PingTestPreDrawListener(this, observer));
    }

    public void setCancelScan(boolean cancelScan) {
        this.cancelScan = cancelScan;
        if (cancelScan && sweep != null) {
            sweep.cancel();
        }
    }

    public void setAnimationCallback(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        result = 0;
        sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration(SWEEP_MILLIS);
        sweep.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        sweep.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && !cancelScan && listener != null) {
                    listener.onPingComplete();
                }
            }
        });
        sweep.start();
    }

    public void showPassed() {
        showResult(1);
    }

    public void showFailed() {
        showResult(2);
    }

    private void showResult(int result) {
        this.result = result;
        progress = 1f;
        invalidate();
        postDelayed(() -> {
            if (!cancelScan && listener != null) {
                listener.onSignalComplete();
            }
        }, RESULT_MILLIS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) * 0.05f);
        ringPaint.setStrokeWidth(stroke);
        ringRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(Color.argb(60, 255, 255, 255));
        canvas.drawOval(ringRect, ringPaint);
        ringPaint.setColor(result == 2 ? Color.rgb(255, 152, 0) : result == 1 ? Color.rgb(76, 175, 80) : Color.WHITE);
        canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
        if (dotBitmap != null) {
            double angle = Math.toRadians(360 * progress - 90);
            float cx = ringRect.centerX() + (float) (ringRect.width() / 2 * Math.cos(angle));
            float cy = ringRect.centerY() + (float) (ringRect.height() / 2 * Math.sin(angle));
            canvas.drawBitmap(dotBitmap, cx - dotBitmap.getWidth() / 2f, cy - dotBitmap.getHeight() / 2f, null);
        }
    }
}
