/*
 * A Runnable that hands a drawable, a matrix and zoom limits to an ImageViewTouchBase when it
 * runs.
 */
package app.photo.view;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.special.picturerecovery.view.ImageViewTouchBase;

public class DrawableUpdater implements Runnable {

  public final Drawable drawable;
  public final Matrix matrix;
  public final float maxZoom;
  public final float minZoom;
  public final ImageViewTouchBase view;

  public DrawableUpdater(ImageViewTouchBase view, Drawable drawable, Matrix matrix, float minZoom,
      float maxZoom) {
    this.view = view;
    this.drawable = drawable;
    this.matrix = matrix;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
  }

  /**
   * Defers the view's internal drawable setup until the posted runnable executes.
   */
  @Override public void run() {
    view.setImageDrawableInternal(drawable, matrix, minZoom, maxZoom);

  }
}
