package com.special.wifi.lib.antivirus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.view.animation.SafetyCheckPreDrawListener;

/**
 * The Wi-Fi safety check's halo that turns while the check runs and stays full when it ends.
 */
public class SafetyCheckProgressView extends View {
    public boolean initialized;
    public int viewHeight;
    public int viewWidth;
    public int contentWidth;
    public Bitmap haloBitmap;
    public final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF drawRect = new RectF();
    public float angle;
    public boolean cancelScan;
    public ValueAnimator spin;

    public SafetyCheckProgressView(Context context) {
        this(context, null);
    }

    public SafetyCheckProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isInitialized(SafetyCheckProgressView v) { return v.initialized; }
    public static boolean setInitialized(SafetyCheckProgressView v, boolean b) { v.initialized = b; return b; }
    public static int getViewHeight(SafetyCheckProgressView v) { return v.viewHeight; }
    public static int setViewHeight(SafetyCheckProgressView v, int h) { v.viewHeight = h; return h; }
    public static int getViewWidth(SafetyCheckProgressView v) { return v.viewWidth; }
    public static int setViewWidth(SafetyCheckProgressView v, int w) { v.viewWidth = w; return w; }
    public static int setContentWidth(SafetyCheckProgressView v, int w) { v.contentWidth = w; return w; }
    public static int getHaloSize(SafetyCheckProgressView v) { return v.contentWidth; }
    public static Bitmap getHaloBitmap(SafetyCheckProgressView v) { return v.haloBitmap; }
    public static Bitmap setHaloBitmap(SafetyCheckProgressView v, Bitmap b) { v.haloBitmap = b; return b; }
    public static Paint getHaloPaint(SafetyCheckProgressView v) { return v.haloPaint; }
    public static RectF getDrawRect(SafetyCheckProgressView v) { return v.drawRect; }

    public static Bitmap decodeScaledBitmap(SafetyCheckProgressView v, int resId, int width, int height) {
        Bitmap raw = BitmapFactory.decodeResource(v.getResources(), resId);
        if (raw == null || width <= 0 || height <= 0) {
            return raw;
        }
        return Bitmap.createScaledBitmap(raw, width, height, true);
    }

    public void init() {
        getViewTreeObserver().addOnPreDrawListener(new SafetyCheckPreDrawListener(this, getViewTreeObserver()));
    }

    public void start() {
        cancelScan = false;
        spin = ValueAnimator.ofFloat(0f, 360f).setDuration(1200);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spin.start();
    }

    public void setCancelScan(boolean cancel) {
        cancelScan = cancel;
        if (cancel && spin != null) {
            spin.cancel();
        }
    }

    public void finish() {
        if (spin != null) {
            spin.cancel();
        }
        angle = 0f;
        invalidate();
    }

    public void reset() {
        finish();
        cancelScan = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        canvas.save();
        canvas.rotate(angle, drawRect.centerX(), drawRect.centerY());
        canvas.drawOval(drawRect, haloPaint);
        canvas.restore();
    }
}
