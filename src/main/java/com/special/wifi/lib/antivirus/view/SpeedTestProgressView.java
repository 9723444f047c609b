package com.special.wifi.lib.antivirus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.view.animation.SpeedTestPreDrawListener;

/**
 * The speedometer of the download test: a 270-degree gauge between the outer and inner rings that
 * fills with the test's progress, with the dot at its tip. SpeedTestAnimator drives it through
 * updateProgress(progress 0..1, shown speed).
 */
public class SpeedTestProgressView extends View {
    private boolean initialized;
    private int viewWidth, viewHeight;
    private float strokeWidth;
    private Bitmap dotBitmap;
    private final RectF outerRect = new RectF();
    private final RectF innerRect = new RectF();
    private final RectF dotRect = new RectF();
    private boolean cancelScan;
    private float progress;
    private float speed;
    private final Paint gaugePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeedTestProgressView(Context context) {
        this(context, null);
    }

    public SpeedTestProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gaugePaint.setStyle(Paint.Style.STROKE);
    }

    public static boolean isInitialized(SpeedTestProgressView view) {
        return view.initialized;
    }

    public static void setInitialized(SpeedTestProgressView view, boolean initialized) {
        view.initialized = initialized;
    }

    public static int getViewWidth(SpeedTestProgressView view) {
        return view.viewWidth;
    }

    public static void setViewWidth(SpeedTestProgressView view, int width) {
        view.viewWidth = width;
    }

    public static int getViewHeight(SpeedTestProgressView view) {
        return view.viewHeight;
    }

    public static void setViewHeight(SpeedTestProgressView view, int height) {
        view.viewHeight = height;
    }

    public static float getStrokeWidth(SpeedTestProgressView view) {
        return view.strokeWidth;
    }

    public static void setStrokeWidth(SpeedTestProgressView view, float strokeWidth) {
        view.strokeWidth = strokeWidth;
    }

    public static RectF getOuterRect(SpeedTestProgressView view) {
        return view.outerRect;
    }

    public static RectF getInnerRect(SpeedTestProgressView view) {
        return view.innerRect;
    }

    public static RectF getDotRect(SpeedTestProgressView view) {
        return view.dotRect;
    }

    public static void setDotBitmap(SpeedTestProgressView view, Bitmap bitmap) {
        view.dotBitmap = bitmap;
    }

    /** The gauge is drawn with paint alone; only the dot is a bitmap. */
    public static void initBitmaps(SpeedTestProgressView view) {
        view.gaugePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sizes the gauge once the view is measured. */
    public void init() {
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new SpeedTestPreDrawListener(this, observer));
    }

    public void reset() {
        progress = 0;
        speed = 0;
        invalidate();
    }

    public void setCancelScan(boolean cancelScan) {
        this.cancelScan = cancelScan;
    }

    public void updateProgress(float progress, float speed) {
        if (cancelScan) {
            return;
        }
        this.progress = Math.max(0f, Math.min(1f, progress));
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        float half = strokeWidth / 2;
        RectF arc = new RectF(outerRect.left + half, outerRect.top + half, outerRect.right - half, outerRect.bottom - half);
        gaugePaint.setStrokeWidth(strokeWidth);
        gaugePaint.setColor(Color.argb(60, 255, 255, 255));
        canvas.drawArc(arc, 135, 270, false, gaugePaint);
        gaugePaint.setColor(speed > 0 ? Color.WHITE : Color.LTGRAY);
        canvas.drawArc(arc, 135, 270 * progress, false, gaugePaint);
        if (dotBitmap != null) {
            canvas.save();
            canvas.rotate(135 + 270 * progress, viewWidth / 2f, viewHeight / 2f);
            canvas.drawBitmap(dotBitmap, null, dotRect, null);
            canvas.restore();
        }
    }
}
