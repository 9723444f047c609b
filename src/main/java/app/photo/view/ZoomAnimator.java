/*
 * Animates an ImageViewTouchBase's scale from startScale by deltaScale around a focal point, with
 * the in-out cubic curve. It reposts itself on the view's handler until the duration passes.
 */
package app.photo.view;

import com.special.picturerecovery.view.ImageViewTouchBase;

public class ZoomAnimator implements Runnable {

  public final float duration;
  public final long startTime;
  public final float focalX;
  public final float focalY;
  public final ImageViewTouchBase view;
  public final float deltaScale;
  public final float startScale;

  public ZoomAnimator(ImageViewTouchBase view, float duration, long startTime, float deltaScale,
      float startScale, float focalX, float focalY) {
    this.view = view;
    this.duration = duration;
    this.startTime = startTime;
    this.deltaScale = deltaScale;
    this.startScale = startScale;
    this.focalX = focalX;
    this.focalY = focalY;
  }

  @Override public void run() {
    long now = System.currentTimeMillis();
    // Capping elapsed time at the duration makes the last frame reach exactly startScale plus
    // deltaScale.
    float currentMs = Math.min(duration, now - startTime);
    float value = (float) view.easing.easeInOut(currentMs, 0, deltaScale, duration);
    // Sets an absolute scale each frame, not a step, so skipped frames do not add up an error.
    view.zoomTo(startScale + value, focalX, focalY);

    if (currentMs < duration) {
      view.handler.post(this);
    } else {
      // Reports the settled scale, then re-centres the image on both axes.
      view.onZoomFinished(view.getScale());
      view.center(true, true);
    }
  }
}
