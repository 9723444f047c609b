package com.special.picturerecovery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.photo.view.BitmapDrawableWrapper;
import app.photo.view.CubicEasing;
import app.photo.view.DrawableUpdater;
import app.photo.view.Easing;
import app.photo.view.ScrollAnimator;
import app.photo.view.ZoomAnimator;

/**
 * An image view that fits its image in the centre and zooms and pans it by touch: pinch, double
 * tap (animated zoom), drag and fling (animated scroll). The image matrix is the fitting matrix
 * followed by transformMatrix, whose scale is the zoom.
 */
public class ImageViewTouchBase extends ImageView {

    public Easing easing = new CubicEasing();
    public Handler handler = new Handler(Looper.getMainLooper());
    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public float minZoom = 1f;
    public float maxZoom = 4f;
    public Runnable layoutRunnable;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScale() > 1f ? 1f : Math.min(maxZoom, 2f), e.getX(), e.getY(), 200f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                panBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityX / 4, velocityY / 4, 300);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                center(true, true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scaleDetector.onTouchEvent(event) | gestureDetector.onTouchEvent(event);
    }

    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        setImageDrawable(bitmap == null ? null : new BitmapDrawableWrapper(bitmap), matrix, minZoom, maxZoom);
    }

    /**
     * Before the first layout the view has no size to fit to, so the drawable waits for it.
     */
    public void setImageDrawable(Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        if (getWidth() <= 0) {
            layoutRunnable = new DrawableUpdater(this, drawable, matrix, minZoom, maxZoom);
            return;
        }
        setImageDrawableInternal(drawable, matrix, minZoom, maxZoom);
    }

    public void setImageDrawableInternal(Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        super.setImageDrawable(drawable);
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        fitBaseMatrix(drawable);
        transformMatrix.reset();
        if (matrix != null) {
            transformMatrix.set(matrix);
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = layoutRunnable;
        if (pending != null) {
            layoutRunnable = null;
            pending.run();
        } else if (changed && getDrawable() != null) {
            fitBaseMatrix(getDrawable());
            setImageMatrix(getImageViewMatrix());
        }
    }

    public final void fitBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(transformMatrix);
        return displayMatrix;
    }

    public float getScale() {
        transformMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(minZoom, Math.min(maxZoom, scale));
        float delta = scale / getScale();
        transformMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float target = Math.max(minZoom, Math.min(maxZoom, scale));
        float current = getScale();
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), target - current, current, centerX, centerY));
    }

    /**
     * Called when an animated zoom has reached its scale; the view itself keeps it.
     */
    public void onZoomFinished(float scale) {
    }

    public void scrollBy(float dx, float dy, double durationMs) {
        handler.post(new ScrollAnimator(this, durationMs, System.currentTimeMillis(), dx, dy));
    }

    public void panBy(double dx, double dy) {
        translateBy((float) dx, (float) dy);
        center(true, true);
    }

    public void translateBy(float dx, float dy) {
        transformMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    public void center(boolean horizontal, boolean vertical) {
        RectF offset = getCenter(transformMatrix, horizontal, vertical);
        if (offset.left != 0 || offset.top != 0) {
            translateBy(offset.left, offset.top);
        }
    }

    /**
     * The shift (left, top) that centres an image smaller than the view, or pulls a larger one's
     * edges back to the view's edges.
     */
    public RectF getCenter(Matrix supportMatrix, boolean horizontal, boolean vertical) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(supportMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (vertical) {
            if (rect.height() < getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            if (rect.width() < getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
        }
        return new RectF(dx, dy, 0, 0);
    }
}
