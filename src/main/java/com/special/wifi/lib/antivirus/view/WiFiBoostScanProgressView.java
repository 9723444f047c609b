package com.special.wifi.lib.antivirus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.view.animation.ScanAlphaUpdater;
import app.view.animation.ScanAnimationListener;
import app.view.animation.ScanAnimationUpdater;
import app.view.animation.ScanEndListener;
import app.view.animation.ScanLoopUpdater;
import app.view.animation.ScanProgressUpdater;
import app.view.animation.ScanProgressValueUpdater;
import app.view.animation.ScanPulseUpdater;
import app.view.animation.ScanViewRunner;
import app.view.animation.ViewPreDrawSetup;
import app.view.animation.WiFiBoostScanAlphaListener;
import app.view.animation.WiFiBoostScanCompleteListener;
import app.view.animation.WiFiBoostScanEndListener;
import app.view.animation.WiFiBoostScanFinishListener;
import app.view.animation.WiFiBoostScanFrameListener;
import app.view.animation.WiFiBoostScanRedrawListener;
import app.view.animation.WiFiBoostScanStateListener;
import app.view.animation.WiFiBoostScanUpdateListener;
import app.view.animation.WiFiBoostScanValueListener;

/**
 * The Wi-Fi boost scan dial. startScan runs an intro turn (the start callback hears it begin),
 * then, for state 0, a pulse that holds at 135 degrees, otherwise a spinning loop, while the
 * progress fills; then the background-change callback hears the scan is through, the dial fades
 * and the finish callback hears the end. startBoostAnimation sweeps the dial once for a boost.
 */
public class WiFiBoostScanProgressView extends View {
    public boolean initialized;
    public int viewHeight;
    public int viewWidth;
    public int viewState;
    public int currentAngle;
    public int targetAngle;
    public int sweepValue;
    public int alphaValue = 255;
    public int animatedProgress;
    public int frameValue;
    public int dotMargin;
    public int optimizationState;
    public boolean introFinished;
    public boolean scanHold;
    public boolean pulseStopped;
    public boolean loopStopped;
    public boolean scanStopped;
    public boolean scanEnded;
    public boolean endFinished;
    public boolean scanCompleted;
    public boolean cancelScan;
    public boolean scaleType;
    public boolean hardwareAccelerated;
    public Bitmap haloBitmap;
    public Bitmap dotBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public final Matrix shaderMatrix = new Matrix();
    public final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF viewBounds = new RectF();
    public final RectF ringBounds = new RectF();
    public final RectF dotBounds = new RectF();
    public Runnable pending;
    public ValueAnimator running;
    public AnimStartCallBack animStartCallBack;
    public AnimFinishCallBack animFinishCallBack;
    public OnProgressFinishListener backGroundChangeCallBack;
    public EventCallback startCallback;
    public EventCallback completeCallback;
    public StageListener endListener;
    public final StageListener introListener = new StageListener() {
        @Override
        public void onStarted() {
            if (animStartCallBack != null) {
                animStartCallBack.onAnimStart();
            }
        }
    };

    public WiFiBoostScanProgressView(Context context) {
        this(context, null);
    }

    public WiFiBoostScanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
    }

    public static boolean isInitialized(WiFiBoostScanProgressView v) { return v.initialized; }
    public static boolean setInitialized(WiFiBoostScanProgressView v, boolean b) { v.initialized = b; return b; }
    public static int getViewHeight(WiFiBoostScanProgressView v) { return v.viewHeight; }
    public static int setViewHeight(WiFiBoostScanProgressView v, int h) { v.viewHeight = h; return h; }
    public static int getViewWidth(WiFiBoostScanProgressView v) { return v.viewWidth; }
    public static int setViewWidth(WiFiBoostScanProgressView v, int w) { v.viewWidth = w; return w; }
    public static int getViewState(WiFiBoostScanProgressView v) { return v.viewState; }
    public static int getCurrentAngle(WiFiBoostScanProgressView v) { return v.currentAngle; }
    public static int setCurrentAngle(WiFiBoostScanProgressView v, int a) { v.currentAngle = a; return a; }
    public static int getTargetAngle(WiFiBoostScanProgressView v) { return v.targetAngle; }
    public static int setTargetAngle(WiFiBoostScanProgressView v, int a) { v.targetAngle = a; return a; }
    public static int setSweepValue(WiFiBoostScanProgressView v, int s) { v.sweepValue = s; return s; }
    public static int setAlphaValue(WiFiBoostScanProgressView v, int a) { v.alphaValue = a; v.invalidate(); return a; }
    public static int setAnimatedProgress(WiFiBoostScanProgressView v, int p) { v.animatedProgress = p; v.invalidate(); return p; }
    public static int getScanProgress(WiFiBoostScanProgressView v) { return v.animatedProgress; }
    public static int setFrameValue(WiFiBoostScanProgressView v, int f) { v.frameValue = f; return f; }
    public static int setDotMargin(WiFiBoostScanProgressView v, int m) { v.dotMargin = m; return m; }
    public static boolean setIntroFinished(WiFiBoostScanProgressView v, boolean b) { v.introFinished = b; return b; }
    public static boolean isScanHold(WiFiBoostScanProgressView v) { return v.scanHold; }
    public static boolean setScanHold(WiFiBoostScanProgressView v, boolean b) { v.scanHold = b; return b; }
    public static boolean isPulseStopped(WiFiBoostScanProgressView v) { return v.pulseStopped; }
    public static boolean isLoopStopped(WiFiBoostScanProgressView v) { return v.loopStopped; }
    public static boolean isScanStopped(WiFiBoostScanProgressView v) { return v.scanStopped; }
    public static boolean setScanEnded(WiFiBoostScanProgressView v, boolean b) { v.scanEnded = b; return b; }
    public static boolean setEndFinished(WiFiBoostScanProgressView v, boolean b) { v.endFinished = b; return b; }
    public static boolean setScanCompleted(WiFiBoostScanProgressView v, boolean b) { v.scanCompleted = b; return b; }
    public static boolean isHardwareAccelerated(WiFiBoostScanProgressView v) { return v.hardwareAccelerated; }
    public static boolean setHardwareAccelerated(WiFiBoostScanProgressView v, boolean b) { v.hardwareAccelerated = b; return b; }
    public static Bitmap setHaloBitmap(WiFiBoostScanProgressView v, Bitmap b) { v.haloBitmap = b; return b; }
    public static Bitmap getShaderBitmap(WiFiBoostScanProgressView v) { return v.haloBitmap; }
    public static Bitmap setDotBitmap(WiFiBoostScanProgressView v, Bitmap b) { v.dotBitmap = b; return b; }
    public static Bitmap getMaskBitmap(WiFiBoostScanProgressView v) { return v.maskBitmap; }
    public static Bitmap setMaskBitmap(WiFiBoostScanProgressView v, Bitmap b) { v.maskBitmap = b; return b; }
    public static Canvas setMaskCanvas(WiFiBoostScanProgressView v, Canvas c) { v.maskCanvas = c; return c; }
    public static Matrix getShaderMatrix(WiFiBoostScanProgressView v) { return v.shaderMatrix; }
    public static Paint getShaderPaint(WiFiBoostScanProgressView v) { return v.shaderPaint; }
    public static RectF getViewBounds(WiFiBoostScanProgressView v) { return v.viewBounds; }
    public static RectF getRingBounds(WiFiBoostScanProgressView v) { return v.ringBounds; }
    public static RectF getDotBounds(WiFiBoostScanProgressView v) { return v.dotBounds; }
    public static int getHaloSize(WiFiBoostScanProgressView v) { return v.viewHeight; }
    public static int getRingInset(WiFiBoostScanProgressView v) { return (int) (v.viewWidth * 0.12f); }
    public static float getDotTop(WiFiBoostScanProgressView v) { return getRingInset(v) - v.dotMargin; }
    public static EventCallback getStartCallback(WiFiBoostScanProgressView v) { return v.startCallback; }
    public static EventCallback getCompleteCallback(WiFiBoostScanProgressView v) { return v.completeCallback; }
    public static StageListener getIntroListener(WiFiBoostScanProgressView v) { return v.introListener; }
    public static StageListener getEndListener(WiFiBoostScanProgressView v) { return v.endListener; }

    /**
     * Only a few models draw wrongly with the layer offset; none is listed here.
     */
    public static boolean isInAvoidList(WiFiBoostScanProgressView v) {
        return false;
    }

    public static boolean shouldOffsetByScreenLocation(WiFiBoostScanProgressView v) {
        return !isInAvoidList(v);
    }

    public static void initDrawing(WiFiBoostScanProgressView v) {
        v.ringPaint.setStrokeWidth(v.viewWidth / 40f);
    }

    public static Bitmap loadScaledBitmap(WiFiBoostScanProgressView v, int resId, int width, int height) {
        Bitmap raw = BitmapFactory.decodeResource(v.getResources(), resId);
        if (raw == null || width <= 0 || height <= 0) {
            return raw;
        }
        return Bitmap.createScaledBitmap(raw, width, height, true);
    }

    /**
     * Runs what was asked for before the first layout, once the view is set up.
     */
    public static void runPending(WiFiBoostScanProgressView v) {
        if (!v.initialized) {
            v.postDelayed(new ScanViewRunner(v), 16);
        } else if (v.pending != null) {
            Runnable r = v.pending;
            v.pending = null;
            r.run();
        }
    }

    public static void startDotAnimation(WiFiBoostScanProgressView v) {
        v.pulseStopped = true;
        ValueAnimator pulse = ValueAnimator.ofInt(v.currentAngle, v.targetAngle).setDuration(300);
        pulse.addUpdateListener(new ScanPulseUpdater(v));
        pulse.start();
        v.runProgress(new ScanProgressUpdater(v), new WiFiBoostScanEndListener(v));
    }

    public static void startLoopAnimation(WiFiBoostScanProgressView v) {
        ValueAnimator loop = ValueAnimator.ofInt(0, 360).setDuration(1000);
        loop.setRepeatCount(2);
        loop.addUpdateListener(new ScanLoopUpdater(v));
        loop.addUpdateListener(new WiFiBoostScanFrameListener(v));
        loop.start();
        v.runProgress(new ScanProgressValueUpdater(v), new WiFiBoostScanFinishListener(v));
    }

    /**
     * The scan is through: the background-change callback hears it and the dial fades out.
     */
    public static void startNextStage(WiFiBoostScanProgressView v) {
        if (v.cancelScan) {
            return;
        }
        if (v.backGroundChangeCallBack != null) {
            v.backGroundChangeCallBack.onProgressFinish();
        }
        ValueAnimator fade = ValueAnimator.ofInt(255, 0).setDuration(400);
        fade.addUpdateListener(new WiFiBoostScanAlphaListener(v));
        fade.addListener(new ScanEndListener(v));
        v.running = fade;
        fade.start();
    }

    public static void onEndAnimationFinished(WiFiBoostScanProgressView v) {
        if (!v.cancelScan && v.animFinishCallBack != null) {
            v.animFinishCallBack.onAnimFinish();
        }
    }

    public static void finishDrawAnimation(WiFiBoostScanProgressView v) {
        ValueAnimator show = ValueAnimator.ofInt(0, 255).setDuration(300);
        show.addUpdateListener(new WiFiBoostScanValueListener(v));
        show.addListener(new WiFiBoostScanCompleteListener(v));
        show.start();
    }

    public final void runProgress(ValueAnimator.AnimatorUpdateListener updater, android.animation.Animator.AnimatorListener end) {
        ValueAnimator progress = ValueAnimator.ofInt(0, 100).setDuration(2000);
        progress.addUpdateListener(updater);
        progress.addListener(end);
        running = progress;
        progress.start();
    }

    public void init() {
        getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawSetup(this, getViewTreeObserver()));
    }

    public void setAnimStartCallBack(AnimStartCallBack callBack) {
        animStartCallBack = callBack;
    }

    public void setAnimFinishCallBack(AnimFinishCallBack callBack) {
        animFinishCallBack = callBack;
    }

    public void setBackGroundChangeCallBack(OnProgressFinishListener listener) {
        backGroundChangeCallBack = listener;
    }

    public void setCancelScan(boolean cancel) {
        cancelScan = cancel;
        if (cancel && running != null) {
            running.cancel();
        }
    }

    public void setOptimizationState(int state) {
        optimizationState = state;
    }

    public void setScaleType(boolean scale) {
        scaleType = scale;
        invalidate();
    }

    public void resetProgress() {
        animatedProgress = 0;
        sweepValue = 0;
        invalidate();
    }

    public void reset() {
        resetProgress();
        currentAngle = 0;
        alphaValue = 255;
        scanHold = false;
        scanEnded = false;
        endFinished = false;
        cancelScan = false;
    }

    /**
     * state 0 scans and holds for dots; any other state spins through a loop.
     */
    public void startScan(final int state) {
        if (!initialized) {
            pending = new Runnable() {
                @Override
                public void run() {
                    startScan(state);
                }
            };
            post(new ScanViewRunner(this));
            return;
        }
        viewState = state;
        ValueAnimator intro = ValueAnimator.ofInt(0, 360).setDuration(800);
        intro.addUpdateListener(new ScanAnimationUpdater(this));
        intro.addUpdateListener(new ScanAlphaUpdater(this));
        intro.addListener(new ScanAnimationListener(this));
        running = intro;
        intro.start();
    }

    public void startBoostAnimation() {
        ValueAnimator sweep = ValueAnimator.ofInt(0, 360).setDuration(1000);
        sweep.addUpdateListener(new WiFiBoostScanUpdateListener(this));
        sweep.addUpdateListener(new WiFiBoostScanRedrawListener(this));
        sweep.addListener(new WiFiBoostScanStateListener(this));
        sweep.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        ringPaint.setAlpha(alphaValue);
        canvas.drawArc(ringBounds, -90, currentAngle, false, ringPaint);
        canvas.drawArc(ringBounds, -90, sweepValue, false, shaderPaint);
        if (dotBitmap != null) {
            canvas.save();
            canvas.rotate(currentAngle, viewWidth / 2f, viewHeight / 2f);
            canvas.drawBitmap(dotBitmap, null, dotBounds, ringPaint);
            canvas.restore();
        }
    }

    public interface AnimStartCallBack {
        void onAnimStart();
    }

    public interface AnimFinishCallBack {
        void onAnimFinish();
    }

    public interface OnProgressFinishListener {
        void onProgressFinish();
    }

    public interface EventCallback {
        void onEvent();
    }

    public interface StageListener {
        void onStarted();
    }
}
