/*
 * Pans an ImageViewTouchBase by a total offset over a duration, reposting itself on the view's
 * handler until the time runs out. When the time is up, it re-centres the image.
 */
package app.photo.view;

import android.graphics.RectF;

import com.special.picturerecovery.view.ImageViewTouchBase;

public class ScrollAnimator implements Runnable {

  public final double duration;
  public final long startTime;
  public final ImageViewTouchBase view;
  public final double deltaX;
  public final double deltaY;

  /**
   * Running totals already applied, so each frame pans only by the new part of the eased curve.
   */
  public double lastY;
  public double lastX;

  public ScrollAnimator(ImageViewTouchBase view, double duration, long startTime, double deltaX,
      double deltaY) {
    this.view = view;
    this.duration = duration;
    this.startTime = startTime;
    this.deltaX = deltaX;
    this.deltaY = deltaY;
    lastX = 0;
    lastY = 0;
  }

  @Override public void run() {
    long now = System.currentTimeMillis();
    // Clamps elapsed time to the duration, so a late frame lands exactly on the final offset.
    double currentMs = Math.min(duration, now - startTime);

    double x = view.easing.easeOut(currentMs, 0, deltaX, duration);
    double y = view.easing.easeOut(currentMs, 0, deltaY, duration);

    // For example, with deltaX 100, duration 200 and 100 ms elapsed, easeOut gives 87.5; if lastX
    // was 50, this frame pans by 37.5.
    view.panBy(x - lastX, y - lastY);

    lastX = x;
    lastY = y;

    if (currentMs < duration) {
      view.handler.post(this);
    } else {
      // Moves the image back by any leftover offset the centre check reports, once scrolling ends.
      RectF centerRect = view.getCenter(view.transformMatrix, true, true);
      if (centerRect.left != 0 || centerRect.top != 0) {
        view.translateBy(centerRect.left, centerRect.top);
      }
    }
  }
}
