package com.special.wifi.antivirus.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.special.widgets.view.ScanningShieldView;

import java.util.Timer;

import app.dialog.HalfScanAnimationListener;
import app.dialog.ScanningLayoutListener;
import app.dialog.ShieldAnimationListener;

/**
 * A shield that a band of light sweeps down and back up while a scan runs, with the scanning
 * text under it. ScanningLayoutListener sizes everything before the first draw; the scan and
 * half-scan animations then alternate until the scan is stopped.
 */
public class ScanningView extends View {
    public static final String LOG_TAG = "ScanningView";

    public boolean layoutReady;
    public int shieldHeight;
    public int shieldWidth;
    public int shieldPadding;
    public int shieldTop;
    public int shieldLeft;
    public int shieldRectHeight;
    public int shieldRectWidth;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public Bitmap lightBitmap;
    public Bitmap maskBitmap;
    public Drawable indicatorDrawable;
    public boolean indicatorDrawableUsed;
    public boolean squareMask;
    public boolean maskFitBounds;
    public Rect viewRect;
    public final Rect boundsRect = new Rect();
    public final Rect shieldRect = new Rect();
    public final Rect maskRect = new Rect();
    public final Rect smallIconRect = new Rect();
    public final Rect largeIconRect = new Rect();
    public final Rect lightRect = new Rect();
    public final Rect textRect = new Rect();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint();
    public final Paint maskPaint = new Paint();
    public final Paint circlePaint = new Paint();
    public int[] textResIds;
    public int textResId;
    public int textIndex;
    public Timer textTimer;
    public String scanText;
    public String currentText;
    public float textX;
    public float textY;
    public int scanStartOffset;
    public int scanExtraOffset;
    public int scanEndOffset;
    public float scanStart;
    public float scanEnd;
    public float sweepProgress;
    public boolean scanStarted;
    public ScanListener scanListener;
    public SizeListener sizeListener;
    public AnimFinishCallBack animFinishCallBack;
    public final SweepAnimation scanAnimation = new SweepAnimation(false);
    public final SweepAnimation halfScanAnimation = new SweepAnimation(true);

    public ScanningView(Context context) {
        this(context, null);
    }

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanAnimation.setAnimationListener(new ShieldAnimationListener(this));
        halfScanAnimation.setAnimationListener(new HalfScanAnimationListener(this));
        setAnimDuration(1500, 1500);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static boolean isLayoutReady(ScanningView v) {
        return v.layoutReady;
    }

    public static boolean setLayoutReady(ScanningView v, boolean ready) {
        v.layoutReady = ready;
        return ready;
    }

    public static int getShieldHeight(ScanningView v) {
        return v.shieldHeight;
    }

    public static int setShieldHeight(ScanningView v, int h) {
        v.shieldHeight = h;
        return h;
    }

    public static int getShieldWidth(ScanningView v) {
        return v.shieldWidth;
    }

    public static int setShieldWidth(ScanningView v, int w) {
        v.shieldWidth = w;
        return w;
    }

    public static int setShieldPadding(ScanningView v, int p) {
        v.shieldPadding = p;
        return p;
    }

    public static int setShieldTop(ScanningView v, int t) {
        v.shieldTop = t;
        return t;
    }

    public static int setShieldLeft(ScanningView v, int l) {
        v.shieldLeft = l;
        return l;
    }

    public static int setShieldRectHeight(ScanningView v, int h) {
        v.shieldRectHeight = h;
        return h;
    }

    public static int setShieldRectWidth(ScanningView v, int w) {
        v.shieldRectWidth = w;
        return w;
    }

    /**
     * The width the shield bitmaps are scaled to: the shield less its padding.
     */
    public static int getScaledBitmapWidth(ScanningView v) {
        return v.shieldWidth > v.shieldPadding ? v.shieldWidth - v.shieldPadding : v.shieldWidth;
    }

    public static Bitmap setFirstBitmap(ScanningView v, Bitmap b) {
        v.firstBitmap = b;
        return b;
    }

    public static Bitmap setSecondBitmap(ScanningView v, Bitmap b) {
        v.secondBitmap = b;
        return b;
    }

    public static Bitmap getShieldBitmap(ScanningView v) {
        return v.firstBitmap;
    }

    public static boolean useIndicatorDrawable(ScanningView v) {
        return v.indicatorDrawableUsed;
    }

    public static Drawable getIndicatorDrawable(ScanningView v) {
        return v.indicatorDrawable;
    }

    public static Drawable setIndicatorDrawable(ScanningView v, Drawable d) {
        v.indicatorDrawable = d;
        return d;
    }

    public static Bitmap getLightBitmap(ScanningView v) {
        return v.lightBitmap;
    }

    public static Bitmap setLightBitmap(ScanningView v, Bitmap b) {
        v.lightBitmap = b;
        return b;
    }

    /**
     * The full band of light: the left half as given and its mirror image on the right.
     */
    public static Bitmap buildLightBitmap(Bitmap left) {
        return ScanningShieldView.mirrorBitmap(left);
    }

    public static Bitmap getMaskBitmap(ScanningView v) {
        return v.maskBitmap;
    }

    public static Bitmap setMaskBitmap(ScanningView v, Bitmap b) {
        v.maskBitmap = b;
        return b;
    }

    public static boolean isSquareMask(ScanningView v) {
        return v.squareMask;
    }

    public static boolean isMaskFitBounds(ScanningView v) {
        return v.maskFitBounds;
    }

    public static Rect setViewRect(ScanningView v, Rect r) {
        v.viewRect = r;
        return r;
    }

    public static Rect getBoundsRect(ScanningView v) {
        return v.boundsRect;
    }

    public static Rect getShieldRect(ScanningView v) {
        return v.shieldRect;
    }

    public static Rect getMaskRect(ScanningView v) {
        return v.maskRect;
    }

    public static Rect getSmallIconRect(ScanningView v) {
        return v.smallIconRect;
    }

    public static Rect getLargeIconRect(ScanningView v) {
        return v.largeIconRect;
    }

    public static Rect getLightRect(ScanningView v) {
        return v.lightRect;
    }

    public static Rect getTextRect(ScanningView v) {
        return v.textRect;
    }

    /**
     * Moves rect so that its centre is the centre of bounds.
     */
    public static void centerRect(ScanningView v, Rect rect, Rect bounds) {
        rect.offsetTo(bounds.centerX() - rect.width() / 2, bounds.centerY() - rect.height() / 2);
    }

    public static int[] getTextResIds(ScanningView v) {
        return v.textResIds;
    }

    public static int getTextResId(ScanningView v) {
        return v.textResId;
    }

    public static int getTextIndex(ScanningView v) {
        return v.textIndex;
    }

    public static Timer getTextTimer(ScanningView v) {
        return v.textTimer;
    }

    public static Timer setTextTimer(ScanningView v, Timer t) {
        v.textTimer = t;
        return t;
    }

    public static Paint getTextPaint(ScanningView v) {
        return v.textPaint;
    }

    public static float setTextY(ScanningView v, float y) {
        v.textY = y;
        return y;
    }

    public static Paint getBitmapPaint(ScanningView v) {
        return v.bitmapPaint;
    }

    public static Paint getMaskPaint(ScanningView v) {
        return v.maskPaint;
    }

    public static Paint getCirclePaint(ScanningView v) {
        return v.circlePaint;
    }

    public static Animation getScanAnimation(ScanningView v) {
        return v.scanAnimation;
    }

    public static Animation getHalfScanAnimation(ScanningView v) {
        return v.halfScanAnimation;
    }

    public static int getScanStartOffset(ScanningView v) {
        return v.scanStartOffset;
    }

    public static int getScanExtraOffset(ScanningView v) {
        return v.scanExtraOffset;
    }

    public static int getScanEndOffset(ScanningView v) {
        return v.scanEndOffset;
    }

    public static float setScanStart(ScanningView v, float s) {
        v.scanStart = s;
        return s;
    }

    public static float setScanEnd(ScanningView v, float e) {
        v.scanEnd = e;
        return e;
    }

    public static boolean isScanStarted(ScanningView v) {
        return v.scanStarted;
    }

    public static boolean setScanStarted(ScanningView v, boolean started) {
        v.scanStarted = started;
        return started;
    }

    public static ScanListener getScanListener(ScanningView v) {
        return v.scanListener;
    }

    public static SizeListener getSizeListener(ScanningView v) {
        return v.sizeListener;
    }

    /**
     * Loads the shield (first) and its texture (second) once the view is laid out; height and
     * width 0 let the view pick sizes from the screen. textIds, when given, are shown in turn.
     */
    public void initScanDrawables(int firstResId, int secondResId, int[] textIds, int height, int width) {
        textResIds = textIds;
        getViewTreeObserver().addOnPreDrawListener(new ScanningLayoutListener(this, height, width, firstResId, secondResId));
    }

    public void setAnimDuration(int scanDuration, int halfScanDuration) {
        scanAnimation.setDuration(scanDuration);
        halfScanAnimation.setDuration(halfScanDuration);
    }

    public void setScanningStr(int resId) {
        textResId = resId;
        scanText = null;
    }

    public void setAnimStartCallBack(final AnimStartCallBack callBack) {
        scanListener = new ScanListener() {
            @Override
            public void onScanStart() {
                callBack.onAnimStart();
            }
        };
    }

    public void setAnimFinishCallBack(AnimFinishCallBack callBack) {
        animFinishCallBack = callBack;
    }

    public void startScanAnim() {
        scanStarted = false;
        startAnimation(scanAnimation);
    }

    public void stopScanAnim() {
        clearAnimation();
        if (textTimer != null) {
            textTimer.cancel();
            textTimer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!layoutReady) {
            return;
        }
        if (firstBitmap != null) {
            canvas.drawBitmap(firstBitmap, null, shieldRect, bitmapPaint);
        }
        int travel = Math.max(0, (int) (shieldRectHeight - scanStart - scanEnd) - lightRect.height());
        int lightTop = (int) (shieldTop + scanStart + travel * sweepProgress);
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(shieldLeft + (int) (shieldRectWidth * sweepProgress), shieldTop,
                    shieldLeft + (int) (shieldRectWidth * sweepProgress) + lightRect.width(), shieldTop + lightRect.height());
            indicatorDrawable.draw(canvas);
        } else if (lightBitmap != null) {
            canvas.save();
            canvas.clipRect(shieldRect);
            canvas.drawBitmap(lightBitmap, null,
                    new Rect(shieldLeft, lightTop, shieldLeft + shieldRectWidth, lightTop + lightRect.height()), bitmapPaint);
            canvas.restore();
        }
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, null, maskRect, maskPaint);
        }
        String text = currentText != null ? currentText : scanText;
        if (text != null) {
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    /**
     * Moves the light down the shield (the scan) or back up (the half scan).
     */
    public class SweepAnimation extends Animation {
        public final boolean back;

        public SweepAnimation(boolean back) {
            this.back = back;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            sweepProgress = back ? 1f - interpolatedTime : interpolatedTime;
            invalidate();
        }
    }

    public interface AnimStartCallBack {
        void onAnimStart();
    }

    public interface AnimFinishCallBack {
    }

    public interface ScanListener {
        void onScanStart();
    }

    public interface SizeListener {
        void onSizeConfigured(int width, int height);
    }
}
