package com.ex.cpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import cpu.ui.ScanningAnimationListener;
import cpu.ui.ScanningPreDrawListener;

/**
 * The cooler's scan: a light line runs down the phone, leaving the cooled (end) picture behind it
 * over the hot (normal) one. The pictures are loaded on the first draw, fitted to the view; when
 * the line reaches the bottom the scan listener hears of it.
 */
public class ScanningCpuView extends View {
    /** Hears the end of the scan. */
    public interface ScanListener {
        void onScanFinished();
    }

    public static final long SCAN_MS = 2000L;

    public boolean initialized = false;
    public int viewWidth, viewHeight;
    public Bitmap normalBitmap, endBitmap, lightBitmap, phoneBitmap;
    public Rect viewRect = new Rect();
    public final Rect normalRect = new Rect();
    public final Rect endRect = new Rect();
    public final Rect phoneRect = new Rect();
    public final Rect lightRect = new Rect();
    public int scanTop, scanHeight;
    public float scanBottom;
    public float scanLine = -1f;
    public final Paint normalPaint = new Paint();
    public final Paint endPaint = new Paint();
    public final Paint linePaint = new Paint();
    public ScanListener scanListener;
    public boolean scanPending = false;

    public ScanningCpuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new ScanningPreDrawListener(this, 0, 0));
    }

    public static boolean isInitialized(ScanningCpuView v) { return v.initialized; }
    public static void setInitialized(ScanningCpuView v, boolean value) {
        v.initialized = value;
        if (value && v.scanPending) {
            v.scanPending = false;
            v.post(new Runnable() {
                @Override
                public void run() {
                    v.runScan();
                }
            });
        }
    }
    public static int getViewWidth(ScanningCpuView v) { return v.viewWidth; }
    public static void setViewWidth(ScanningCpuView v, int value) { v.viewWidth = value; }
    public static int getViewHeight(ScanningCpuView v) { return v.viewHeight; }
    public static void setViewHeight(ScanningCpuView v, int value) { v.viewHeight = value; }
    /** The pictures take two thirds of the view's height, at the phone's 3:5 shape. */
    public static int getBitmapHeight(ScanningCpuView v) { return v.viewHeight * 2 / 3; }
    public static int getBitmapWidth(ScanningCpuView v) { return getBitmapHeight(v) * 3 / 5; }
    public static Bitmap getNormalBitmap(ScanningCpuView v) { return v.normalBitmap; }
    public static void setNormalBitmap(ScanningCpuView v, Bitmap b) { v.normalBitmap = b; }
    public static Bitmap getEndBitmap(ScanningCpuView v) { return v.endBitmap; }
    public static void setEndBitmap(ScanningCpuView v, Bitmap b) { v.endBitmap = b; }
    public static Bitmap getLightBitmap(ScanningCpuView v) { return v.lightBitmap; }
    public static void setLightBitmap(ScanningCpuView v, Bitmap b) { v.lightBitmap = b; }
    public static Bitmap getPhoneBitmap(ScanningCpuView v) { return v.phoneBitmap; }
    public static void setPhoneBitmap(ScanningCpuView v, Bitmap b) { v.phoneBitmap = b; }
    public static Rect getViewRect(ScanningCpuView v) { return v.viewRect; }
    public static void setViewRect(ScanningCpuView v, Rect r) { v.viewRect = r; }
    public static Rect getNormalRect(ScanningCpuView v) { return v.normalRect; }
    public static Rect getEndRect(ScanningCpuView v) { return v.endRect; }
    public static Rect getPhoneRect(ScanningCpuView v) { return v.phoneRect; }
    public static Rect getLightRect(ScanningCpuView v) { return v.lightRect; }
    public static int getScanTop(ScanningCpuView v) { return v.scanTop; }
    public static void setScanTop(ScanningCpuView v, int value) { v.scanTop = value; }
    public static int getScanHeight(ScanningCpuView v) { return v.scanHeight; }
    public static void setScanHeight(ScanningCpuView v, int value) { v.scanHeight = value; }
    public static void setScanBottom(ScanningCpuView v, float value) { v.scanBottom = value; }
    public static Paint getNormalPaint(ScanningCpuView v) { return v.normalPaint; }
    public static Paint getEndPaint(ScanningCpuView v) { return v.endPaint; }
    public static Paint getLinePaint(ScanningCpuView v) { return v.linePaint; }
    public static ScanListener getScanListener(ScanningCpuView v) { return v.scanListener; }

    /** Centres rect in bounds, keeping its size. */
    public static void fitRect(ScanningCpuView v, Rect rect, Rect bounds) {
        rect.offsetTo(bounds.left + (bounds.width() - rect.width()) / 2, bounds.top + (bounds.height() - rect.height()) / 2);
    }

    /** Runs the scan once the pictures are in. */
    public void startScan(ScanListener listener) {
        scanListener = listener;
        if (initialized) {
            runScan();
        } else {
            scanPending = true;
        }
    }

    public void runScan() {
        Animation scan = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                scanLine = scanTop + (scanBottom - scanTop) * interpolatedTime;
                invalidate();
            }
        };
        scan.setDuration(SCAN_MS);
        scan.setInterpolator(new LinearInterpolator());
        scan.setAnimationListener(new ScanningAnimationListener(this));
        startAnimation(scan);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        if (phoneBitmap != null) {
            canvas.drawBitmap(phoneBitmap, null, phoneRect, normalPaint);
        }
        float line = scanLine < 0 ? scanTop : scanLine;
        if (normalBitmap != null) {
            canvas.save();
            canvas.clipRect(normalRect.left, line, normalRect.right, normalRect.bottom);
            canvas.drawBitmap(normalBitmap, null, normalRect, normalPaint);
            canvas.restore();
        }
        if (endBitmap != null && scanLine >= 0) {
            canvas.save();
            canvas.clipRect(endRect.left, endRect.top, endRect.right, line);
            canvas.drawBitmap(endBitmap, null, endRect, endPaint);
            canvas.restore();
        }
        if (scanLine >= 0) {
            if (lightBitmap != null) {
                canvas.drawBitmap(lightBitmap, null, new Rect(lightRect.left, (int) line - lightRect.height(),
                        lightRect.right, (int) line), normalPaint);
            }
            canvas.drawLine(viewRect.left, line, viewRect.right, line, linePaint);
        }
    }
}
