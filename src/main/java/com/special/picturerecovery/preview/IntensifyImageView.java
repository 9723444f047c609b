package com.special.picturerecovery.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.io.IOException;

import app.photo.geometry.GestureHandler;
import app.photo.geometry.RectUtils;
import app.photo.geometry.RegionTileCache;

/**
 * Shows a large image in tiles decoded from the file at the sample level the zoom needs, so the
 * whole image is never decoded at full size. Fitted in the centre at first; pinch, double tap,
 * drag and fling (through GestureHandler) zoom and move it, and it stays inside the view.
 */
public class IntensifyImageView extends View {

    public BitmapRegionDecoder decoder;
    public RegionTileCache tileCache;
    /**
     * Where the whole image lies, in view coordinates.
     */
    public final RectF imageRect = new RectF();
    public float fitScale;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final OverScroller scroller;
    public int lastFlingX;
    public int lastFlingY;
    public final GestureHandler gestureHandler;

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureHandler = new GestureHandler(this);
    }

    public void setImage(String path) {
        if (tileCache != null) {
            tileCache.recycle();
        }
        try {
            decoder = BitmapRegionDecoder.newInstance(path, false);
        } catch (IOException e) {
            decoder = null;
        }
        tileCache = decoder == null ? null : new RegionTileCache(4, 16 * 1024 * 1024, 300, decoder);
        fit();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    public final void fit() {
        if (decoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitScale = Math.min((float) getWidth() / decoder.getWidth(), (float) getHeight() / decoder.getHeight());
        imageRect.set(0, 0, decoder.getWidth() * fitScale, decoder.getHeight() * fitScale);
        RectUtils.alignCenter(imageRect, viewRect());
    }

    public final Rect viewRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * View pixels per image pixel.
     */
    public float getScale() {
        return decoder == null ? 1f : imageRect.width() / decoder.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tileCache == null || imageRect.isEmpty()) {
            return;
        }
        float scale = getScale();
        int level = RectUtils.floorPowerOfTwo((int) (1 / scale));
        int tilePx = tileCache.tileSize * level;
        RectF visible = new RectF(0, 0, getWidth(), getHeight());
        if (!visible.intersect(imageRect)) {
            return;
        }
        visible.set((visible.left - imageRect.left) / scale, (visible.top - imageRect.top) / scale,
                (visible.right - imageRect.left) / scale, (visible.bottom - imageRect.top) / scale);
        Rect cells = RectUtils.scaleRectToGrid(visible, tilePx);
        RegionTileCache.TileLevel tiles = tileCache.get(level);
        for (int y = cells.top; y < cells.bottom; y++) {
            for (int x = cells.left; x < cells.right; x++) {
                Point key = new Point(x, y);
                Bitmap tile = tiles.get(key);
                if (tile == null) {
                    tile = tiles.loadTile(key, level);
                }
                Rect region = RegionTileCache.tileRect(x, y, tilePx);
                if (tile == null || !region.intersect(tileCache.imageBounds)) {
                    continue;
                }
                RectF target = new RectF(imageRect.left + region.left * scale, imageRect.top + region.top * scale,
                        imageRect.left + region.right * scale, imageRect.top + region.bottom * scale);
                canvas.drawBitmap(tile, null, target, paint);
            }
        }
    }

    public void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale() * factor;
        float max = Math.max(fitScale * 4, 2f);
        if (scale > max) {
            factor = max / getScale();
        }
        imageRect.set(focusX - (focusX - imageRect.left) * factor, focusY - (focusY - imageRect.top) * factor,
                focusX + (imageRect.right - focusX) * factor, focusY + (imageRect.bottom - focusY) * factor);
        invalidate();
    }

    /**
     * Below the fitted size the image springs back to it; above, it is kept inside the view.
     */
    public void scaleEnd() {
        if (getScale() < fitScale) {
            fit();
        } else {
            RectUtils.keepInside(imageRect, viewRect());
        }
        invalidate();
    }

    public void pressDown(float x, float y) {
        scroller.forceFinished(true);
    }

    public void scrollBy(float dx, float dy) {
        imageRect.offset(-dx, -dy);
        RectUtils.keepInside(imageRect, viewRect());
        invalidate();
    }

    public void singleTap(float x, float y) {
        performClick();
    }

    /**
     * Zoomed in goes back to the fitted size; fitted doubles around the tap.
     */
    public void doubleTap(float x, float y) {
        if (getScale() > fitScale * 1.01f) {
            fit();
            invalidate();
        } else {
            scaleBy(2f, x, y);
            scaleEnd();
        }
    }

    public void fling(float velocityX, float velocityY) {
        lastFlingX = 0;
        lastFlingY = 0;
        scroller.fling(0, 0, (int) velocityX, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollBy(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
            lastFlingX = scroller.getCurrX();
            lastFlingY = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    public void longPress(float x, float y) {
        performLongClick();
    }
}
