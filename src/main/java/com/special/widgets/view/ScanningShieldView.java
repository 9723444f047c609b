package com.special.widgets.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

import app.ui.effects.ScanningShieldAnimationListener;
import app.ui.effects.ScanningShieldHandler;
import app.ui.effects.ScanningShieldPreDrawListener;

/**
 * The security scan's shield: two halves with a band of light that follows the scan's percent.
 * Each risk found (addScanItem) puts a red dot on the shield and tells the red-dot listener how
 * many of its kind there are; when the scan reaches 100% the dots twinkle one after another, and
 * the all-twinkled callback hears when the last is done.
 */
public class ScanningShieldView extends View {
    public static final int ITEM_MALWARE = 1;
    public static final int ITEM_BROWSING = 2;
    public static final int ITEM_PROTECTION = 3;

    public boolean initialized;
    public int viewHeight;
    public int viewWidth;
    public float scale = 1f;
    public int imageHeight;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public Bitmap lightBitmap;
    public Bitmap malwaresDotBitmap;
    public Bitmap browsingDotBitmap;
    public Bitmap protectionDotBitmap;
    public Rect viewRect;
    public final Rect spaceRect = new Rect();
    public final Rect contentRect = new Rect();
    public final Rect leftRect = new Rect();
    public final Rect rightRect = new Rect();
    public final Rect lightRect = new Rect();
    public final Rect shieldRect = new Rect();
    public Rect shieldBounds;
    public int shieldWidthDp;
    public int shieldHeightDp;
    public int shieldOffsetDp;
    public boolean shieldSizeCustomized;
    public int scanTop;
    public int scanHeight;
    public float scanBottom;
    public float percent;
    public final Paint shieldPaint = new Paint();
    public final Paint lightPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final List<ScanItem> scanItems = new ArrayList<>();
    public boolean itemsLocked;
    public final List<ScanItem> animQueue = new ArrayList<>();
    public boolean animating;
    public float animProgress;
    public boolean stopped;
    public SizeListener sizeListener;
    public FinishListener finishListener;
    public RedDotListener redDotListener;
    public AllTwinklingFinishedCallback allTwinklingFinishedCallback;
    public final QueueListener queueListener = new QueueListener() {
        @Override
        public void onQueueEmpty() {
            if (allTwinklingFinishedCallback != null) {
                allTwinklingFinishedCallback.onAllTwinklingFinished();
            }
        }
    };
    public final ScanningShieldHandler handler = new ScanningShieldHandler(this);

    public ScanningShieldView(Context context) {
        this(context, null);
    }

    public ScanningShieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isInitialized(ScanningShieldView v) { return v.initialized; }
    public static boolean setInitialized(ScanningShieldView v, boolean b) { v.initialized = b; return b; }
    public static int getViewHeight(ScanningShieldView v) { return v.viewHeight; }
    public static int setViewHeight(ScanningShieldView v, int h) { v.viewHeight = h; return h; }
    public static int getViewWidth(ScanningShieldView v) { return v.viewWidth; }
    public static int setViewWidth(ScanningShieldView v, int w) { v.viewWidth = w; return w; }
    public static float getScale(ScanningShieldView v) { return v.scale; }
    public static int getImageHeight(ScanningShieldView v) { return v.imageHeight; }
    public static int setImageHeight(ScanningShieldView v, int h) { v.imageHeight = h; return h; }
    public static Bitmap getLeftBitmap(ScanningShieldView v) { return v.leftBitmap; }
    public static Bitmap setLeftBitmap(ScanningShieldView v, Bitmap b) { v.leftBitmap = b; return b; }
    public static Bitmap getRightBitmap(ScanningShieldView v) { return v.rightBitmap; }
    public static Bitmap setRightBitmap(ScanningShieldView v, Bitmap b) { v.rightBitmap = b; return b; }
    public static Bitmap getLightBitmap(ScanningShieldView v) { return v.lightBitmap; }
    public static Bitmap setLightBitmap(ScanningShieldView v, Bitmap b) { v.lightBitmap = b; return b; }
    public static Bitmap setMalwaresDotBitmap(ScanningShieldView v, Bitmap b) { v.malwaresDotBitmap = b; return b; }
    public static Bitmap setBrowsingDotBitmap(ScanningShieldView v, Bitmap b) { v.browsingDotBitmap = b; return b; }
    public static Bitmap setProtectionDotBitmap(ScanningShieldView v, Bitmap b) { v.protectionDotBitmap = b; return b; }
    public static Rect setViewRect(ScanningShieldView v, Rect r) { v.viewRect = r; return r; }
    public static Rect getSpaceRect(ScanningShieldView v) { return v.spaceRect; }
    public static Rect getContentRect(ScanningShieldView v) { return v.contentRect; }
    public static Rect getLeftRect(ScanningShieldView v) { return v.leftRect; }
    public static Rect getRightRect(ScanningShieldView v) { return v.rightRect; }
    public static Rect getLightRect(ScanningShieldView v) { return v.lightRect; }
    public static Rect getShieldRect(ScanningShieldView v) { return v.shieldRect; }
    public static Rect setShieldBounds(ScanningShieldView v, Rect r) { v.shieldBounds = r; return r; }
    public static int getShieldWidthDp(ScanningShieldView v) { return v.shieldWidthDp; }
    public static int setShieldWidthDp(ScanningShieldView v, int dp) { v.shieldWidthDp = dp; return dp; }
    public static int getShieldHeightDp(ScanningShieldView v) { return v.shieldHeightDp; }
    public static int setShieldHeightDp(ScanningShieldView v, int dp) { v.shieldHeightDp = dp; return dp; }
    public static int getShieldOffsetDp(ScanningShieldView v) { return v.shieldOffsetDp; }
    public static int setShieldOffsetDp(ScanningShieldView v, int dp) { v.shieldOffsetDp = dp; return dp; }
    public static int getScanTop(ScanningShieldView v) { return v.scanTop; }
    public static int setScanTop(ScanningShieldView v, int t) { v.scanTop = t; return t; }
    public static int getScanHeight(ScanningShieldView v) { return v.scanHeight; }
    public static int setScanHeight(ScanningShieldView v, int h) { v.scanHeight = h; return h; }
    public static float setScanBottom(ScanningShieldView v, float b) { v.scanBottom = b; return b; }
    public static SizeListener getSizeListener(ScanningShieldView v) { return v.sizeListener; }
    public static Paint getShieldPaint(ScanningShieldView v) { return v.shieldPaint; }
    public static Paint getLightPaint(ScanningShieldView v) { return v.lightPaint; }
    public static Paint getLinePaint(ScanningShieldView v) { return v.linePaint; }
    public static FinishListener getFinishListener(ScanningShieldView v) { return v.finishListener; }
    public static boolean setItemsLocked(ScanningShieldView v, boolean b) { v.itemsLocked = b; return b; }
    public static List<ScanItem> getScanItems(ScanningShieldView v) { return v.scanItems; }
    public static boolean setAnimating(ScanningShieldView v, boolean b) { v.animating = b; return b; }
    public static float setAnimProgress(ScanningShieldView v, float p) { v.animProgress = p; return p; }
    public static List<ScanItem> getAnimQueue(ScanningShieldView v) { return v.animQueue; }
    public static boolean isStopped(ScanningShieldView v) { return v.stopped; }
    public static QueueListener getQueueListener(ScanningShieldView v) { return v.queueListener; }

    /**
     * The two halves side by side, centred in the content under the top space.
     */
    public static void layoutRects(ScanningShieldView v, Rect left, Rect right, Rect space, Rect content) {
        int top = content.top + space.height() / 2;
        int x = content.centerX();
        left.offsetTo(x - left.width(), top);
        right.offsetTo(x, top);
    }

    /**
     * A band of light from its left half: the half and its mirror image beside it.
     */
    public static Bitmap mirrorBitmap(Bitmap left) {
        if (left == null) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(left.getWidth() * 2, left.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.drawBitmap(left, 0, 0, null);
        Matrix mirror = new Matrix();
        mirror.setScale(-1, 1);
        mirror.postTranslate(left.getWidth() * 2, 0);
        canvas.drawBitmap(left, mirror, null);
        return full;
    }

    public static Bitmap flipBitmap(Bitmap left) {
        return mirrorBitmap(left);
    }

    /**
     * Loads the two halves (drawable ids) once the view is laid out, at the given size (0 takes
     * the measured size); ready hears when the shield can draw.
     */
    public void setup(final ShieldReadyListener ready, int leftRes, int rightRes, int width, int height) {
        getViewTreeObserver().addOnPreDrawListener(new ScanningShieldPreDrawListener(this, height, width, leftRes, rightRes,
                new OnReadyListener() {
                    @Override
                    public void onReady() {
                        if (ready != null) {
                            ready.onShieldReady();
                        }
                    }
                }));
    }

    public boolean isShieldSizeCustomized() {
        return shieldSizeCustomized;
    }

    public void setRedDotListener(RedDotListener listener) {
        redDotListener = listener;
    }

    public void setAllTwinklingFinishedCallback(AllTwinklingFinishedCallback callback) {
        allTwinklingFinishedCallback = callback;
    }

    /**
     * A risk of the given kind was found: it gets a red dot, and the red-dot listener hears how
     * many of that kind there are now.
     */
    public void addScanItem(int type) {
        ScanItem item = new ScanItem(type);
        scanItems.add(item);
        int count = 0;
        for (ScanItem i : scanItems) {
            if (i.type == type) {
                count++;
            }
        }
        if (redDotListener != null) {
            if (type == ITEM_MALWARE) {
                redDotListener.onDotOne(count);
            } else if (type == ITEM_BROWSING) {
                redDotListener.onDotTwo(count);
            } else {
                redDotListener.onDotThree(count);
            }
        }
        invalidate();
    }

    /**
     * fraction 0 to 1; at 1 the red dots twinkle in turn (or, with none, the scan is done).
     */
    public void setPercent(float fraction) {
        percent = Math.max(0f, Math.min(1f, fraction));
        invalidate();
        if (percent >= 1f && !animating && animQueue.isEmpty() && !stopped) {
            animQueue.addAll(scanItems);
            if (animQueue.isEmpty()) {
                queueListener.onQueueEmpty();
            } else {
                twinkleNext();
            }
        }
    }

    public final void twinkleNext() {
        AlphaAnimation twinkle = new AlphaAnimation(1f, 0.2f);
        twinkle.setDuration(300);
        twinkle.setRepeatCount(1);
        twinkle.setRepeatMode(Animation.REVERSE);
        twinkle.setAnimationListener(new ScanningShieldAnimationListener(this) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (!animQueue.isEmpty()) {
                    twinkleNext();
                }
            }
        });
        startAnimation(twinkle);
    }

    public void stopScanning() {
        stopped = true;
        clearAnimation();
        animQueue.clear();
    }

    public void reset() {
        stopped = false;
        percent = 0f;
        handler.sendEmptyMessage(2);
        animQueue.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        if (leftBitmap != null) {
            canvas.drawBitmap(leftBitmap, null, leftRect, shieldPaint);
        }
        if (rightBitmap != null) {
            canvas.drawBitmap(rightBitmap, null, rightRect, shieldPaint);
        }
        int lightTop = (int) (scanTop + (scanBottom - scanTop - lightRect.height()) * percent);
        if (lightBitmap != null) {
            canvas.drawBitmap(lightBitmap, null,
                    new Rect(contentRect.left, lightTop, contentRect.right, lightTop + lightRect.height()), lightPaint);
        }
        int i = 0;
        for (ScanItem item : scanItems) {
            Bitmap dot = item.type == ITEM_MALWARE ? malwaresDotBitmap
                    : item.type == ITEM_BROWSING ? browsingDotBitmap : protectionDotBitmap;
            if (dot != null) {
                canvas.drawBitmap(dot, shieldRect.left + (i++ % 4) * dot.getWidth(), shieldRect.top, shieldPaint);
            }
        }
    }

    public static class ScanItem {
        public final int type;

        public ScanItem(int type) {
            this.type = type;
        }
    }

    public interface OnReadyListener {
        void onReady();
    }

    public interface ShieldReadyListener {
        void onShieldReady();
    }

    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface QueueListener {
        void onQueueEmpty();
    }

    public interface RedDotListener {
        void onDotOne(int count);

        void onDotTwo(int count);

        void onDotThree(int count);
    }

    public interface AllTwinklingFinishedCallback {
        void onAllTwinklingFinished();
    }
}
