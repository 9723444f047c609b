/*
 * Turns touches on an IntensifyImageView into zoom, pan, tap, long-press and fling calls on that
 * view. The constructor builds a ScaleGestureDetector and a GestureDetector from the view's
 * context and installs itself as the touch listener. onTouch feeds every MotionEvent to both
 * detectors, and their inner listeners pass each detected gesture's coordinates or deltas on to
 * the view's own methods.
 */
package app.photo.geometry;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.special.picturerecovery.preview.IntensifyImageView;

/**
 * 缩放手势处理器
 * <p>
 * 封装双指缩放和单指手势（拖动 / 双击），将手势事件转发给所属的
 * {@link IntensifyImageView} 处理。
 */
public class GestureHandler implements View.OnTouchListener {
    /** 被管理的图片视图 */
    public IntensifyImageView imageView;
    /** 缩放手势检测器 */
    public ScaleGestureDetector scaleDetector;
    /** 单指手势检测器 */
    public GestureDetector gestureDetector;

    public GestureHandler(IntensifyImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        this.scaleDetector = new ScaleGestureDetector(context, new PinchListener());
        this.gestureDetector = new GestureDetector(context, new TapListener());
        // A view holds a single touch listener, so one set on it later would displace this
        // handler.
        this.imageView.setOnTouchListener(this);
    }

    /**
     * 触摸事件分发：依次交给手势检测器和缩放检测器处理
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The non-short-circuit | makes both detectors see every event; with || the scale detector
        // would miss events the gesture detector consumed.
        return gestureDetector.onTouchEvent(event) | scaleDetector.onTouchEvent(event);
    }

    /**
     * 双指缩放手势监听器
     */
    private class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            imageView.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            imageView.scaleEnd();
        }
    }

    /**
     * 单指手势监听器（拖动、双击、单击、长按）
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            imageView.pressDown(event.getX(), event.getY());
            // Returning true on the down event marks it consumed, so the view keeps receiving the
            // rest of the gesture that scroll, double tap and fling need.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            imageView.scrollBy(distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            imageView.singleTap(event.getX(), event.getY());
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            imageView.doubleTap(event.getX(), event.getY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // onScroll distances are previous minus current position, while fling velocities
            // follow the finger, so negating keeps fling in scrollBy's sign convention.
            imageView.fling(-velocityX, -velocityY);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            imageView.longPress(event.getX(), event.getY());
        }
    }
}
