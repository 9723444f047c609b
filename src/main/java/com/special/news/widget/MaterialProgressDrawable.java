package com.special.news.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.news.refresh.DrawableCallbackProxy;
import app.news.refresh.RefreshAnimation;
import app.news.refresh.RefreshAnimationListener;

/**
 * The spinning arc of the news lists' pull-to-refresh header. The arc (the Ring) grows and shrinks
 * while the whole drawable turns; RefreshAnimation moves the ring's trims each cycle and
 * RefreshAnimationListener starts the next cycle with the next colour.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    public static final Interpolator LINEAR = new LinearInterpolator();
    public static final Interpolator END_TRIM = new AccelerateDecelerateInterpolator();
    public static final Interpolator START_TRIM = new AccelerateDecelerateInterpolator();

    public final View parent;
    public final Ring ring;
    public final Animation animation;
    public float rotation;
    public float rotationCount;
    /** One last cycle that closes the arc before the regular cycles. */
    public boolean finishing;

    public MaterialProgressDrawable(View parent) {
        this.parent = parent;
        float density = parent.getResources().getDisplayMetrics().density;
        ring = new Ring(new DrawableCallbackProxy(this));
        ring.setColors(new int[]{0xFF2F80ED, 0xFF27AE60, 0xFFEB5757});
        ring.strokeWidth = 3 * density;
        ring.centerRadius = 8.75f * density;
        ring.size = (int) (40 * density);
        animation = new RefreshAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(LINEAR);
        animation.setDuration(1333L);
        animation.setAnimationListener(new RefreshAnimationListener(this, ring));
    }

    public static Interpolator getEndTrimInterpolator() {
        return END_TRIM;
    }

    public static Interpolator getStartTrimInterpolator() {
        return START_TRIM;
    }

    public static float getRotationCount(MaterialProgressDrawable d) {
        return d.rotationCount;
    }

    public static void setRotationCount(MaterialProgressDrawable d, float count) {
        d.rotationCount = count;
    }

    public static View getParentView(MaterialProgressDrawable d) {
        return d.parent;
    }

    /** The closing cycle: the arc's start catches up with its end while it keeps turning. */
    public static void applyFinishingTransformation(MaterialProgressDrawable d, float time, Ring ring) {
        float minArc = (float) Math.toRadians(ring.getStrokeWidth() / (Math.PI * 2 * ring.getCenterRadius()));
        float start = ring.getStartingStartTrim();
        float end = ring.getStartingEndTrim();
        ring.setStartTrim(start + (end - minArc - start) * time);
        ring.setEndTrim(end);
        ring.setRotation(ring.getStartingRotation() + (((float) Math.floor(ring.getStartingRotation() / 0.8f) + 1f) - ring.getStartingRotation()) * time);
    }

    /** Shows the arc at a fixed progress, as while the list is being pulled. */
    public void setProgress(float start, float end) {
        ring.setStartTrim(start);
        ring.setEndTrim(end);
    }

    public void setRotation(float degrees) {
        rotation = degrees;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return ring.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return ring.size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animation.hasStarted() && !animation.hasEnded();
    }

    @Override
    public void start() {
        animation.reset();
        ring.storeOriginals();
        // an arc still showing closes first, then the regular cycles follow
        finishing = ring.getEndTrim() != ring.getStartTrim();
        if (finishing) {
            animation.setDuration(666L);
        } else {
            ring.setColorIndex(0);
            ring.resetOriginals();
            animation.setDuration(1333L);
        }
        parent.startAnimation(animation);
    }

    @Override
    public void stop() {
        parent.clearAnimation();
        setRotation(0);
        ring.setShowArrow(false);
        ring.setColorIndex(0);
        ring.resetOriginals();
    }

    /** The arc: where it starts and ends (as parts of a turn), its turn, width and colours. */
    public static class Ring {
        public final Callback callback;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF arcBounds = new RectF();
        public float startTrim, endTrim, rotation;
        public float startingStartTrim, startingEndTrim, startingRotation;
        public float strokeWidth, centerRadius;
        public int size;
        public int[] colors;
        public int colorIndex;
        public boolean showArrow;

        public Ring(Callback callback) {
            this.callback = callback;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        public void draw(Canvas canvas, Rect bounds) {
            float inset = Math.max(strokeWidth / 2, Math.min(bounds.width(), bounds.height()) / 2f - centerRadius);
            arcBounds.set(bounds);
            arcBounds.inset(inset, inset);
            float startAngle = (startTrim + rotation) * 360;
            float sweepAngle = (endTrim - startTrim) * 360;
            paint.setColor(colors[colorIndex]);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }

        public void setColors(int[] colors) {
            this.colors = colors;
            setColorIndex(0);
        }

        public void setColorIndex(int index) {
            colorIndex = index;
        }

        public void goToNextColor() {
            colorIndex = (colorIndex + 1) % colors.length;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public float getCenterRadius() {
            return centerRadius;
        }

        public float getStartTrim() {
            return startTrim;
        }

        public void setStartTrim(float value) {
            startTrim = value;
            invalidateSelf();
        }

        public float getEndTrim() {
            return endTrim;
        }

        public void setEndTrim(float value) {
            endTrim = value;
            invalidateSelf();
        }

        public void setRotation(float value) {
            rotation = value;
            invalidateSelf();
        }

        public float getStartingStartTrim() {
            return startingStartTrim;
        }

        public float getStartingEndTrim() {
            return startingEndTrim;
        }

        public float getStartingRotation() {
            return startingRotation;
        }

        public void setShowArrow(boolean show) {
            showArrow = show;
        }

        /** Keeps this cycle's end values as the next cycle's starting values. */
        public void storeOriginals() {
            startingStartTrim = startTrim;
            startingEndTrim = endTrim;
            startingRotation = rotation;
        }

        public void resetOriginals() {
            startingStartTrim = startingEndTrim = startingRotation = 0;
            setStartTrim(0);
            setEndTrim(0);
            setRotation(0);
        }

        public void invalidateSelf() {
            callback.invalidateDrawable(null);
        }
    }
}
