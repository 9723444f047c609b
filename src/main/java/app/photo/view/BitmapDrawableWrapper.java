/*
 * Draws a bitmap at the canvas origin at its natural size, with dithering and filtering on. It
 * reports the bitmap's own dimensions as both its intrinsic and its minimum size.
 */
package app.photo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapDrawableWrapper extends Drawable implements BitmapHolder {

  public Bitmap bitmap;
  public int width;
  public int height;
  public Paint paint;

  /**
   * A null bitmap gives zero width and height, and draw then paints nothing.
   */
  public BitmapDrawableWrapper(Bitmap b) {
    this.bitmap = b;
    if (bitmap != null) {
      width = bitmap.getWidth();
      height = bitmap.getHeight();
    } else {
      width = height = 0;
    }

    paint = new Paint();
    paint.setDither(true);
    paint.setFilterBitmap(true);
  }

  /**
   * Ignores the drawable's bounds and draws unscaled at 0,0; a recycled bitmap is skipped rather
   * than drawn.
   */
  @Override public void draw(Canvas canvas) {
    if (bitmap != null && !bitmap.isRecycled()) {
      canvas.drawBitmap(bitmap, 0, 0, paint);
    }
  }

  @Override public int getIntrinsicHeight() {
    return height;
  }

  @Override public int getIntrinsicWidth() {
    return width;
  }

  @Override public int getMinimumHeight() {
    return height;
  }

  @Override public int getMinimumWidth() {
    return width;
  }

  /**
   * Always reports translucent, whatever the bitmap's actual alpha.
   */
  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }

}
