/*
 * Turns a downward drag on the weather scroll view into the header's pull-to-refresh. Each move
 * measures the pull from the finger's down position, and a release past the header's maximum
 * height triggers a forced refresh. Drag state lives in WeatherFragment2 fields (touchStartY,
 * lastTouchY, scrollState) that ACTION_DOWN resets. The fragment's scrollY decides whether the
 * content sits at its top.
 */
package app.weather;

import android.view.MotionEvent;
import android.view.View;

public class PullRefreshTouchListener implements View.OnTouchListener {
    public final WeatherFragment2 fragment;

    public PullRefreshTouchListener(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A scrollState of -1 makes the first move past the slop count as a scroll change,
                // so the header follows the finger only from the second such move.
                fragment.lastTouchY = 0;
                fragment.scrollState = -1;
                fragment.touchStartY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float touchY = motionEvent.getRawY();
                // Each distance reads as 0 while its base is still 0; for example, the first move
                // after DOWN gives a deltaY of 0.
                final float deltaY = fragment.lastTouchY == 0 ? fragment.lastTouchY : touchY - fragment.lastTouchY;
                final float scrollY = fragment.touchStartY == 0 ? fragment.touchStartY : touchY - fragment.touchStartY;
                if (scrollY < fragment.touchSlop) {
                    // 小于最小滑动距离不处理
                    fragment.lastTouchY = touchY;
                    return false;
                }
                fragment.lastTouchY = touchY;
                // Example with slop 8 and scrollY 0: the finger starts at rawY 500. At 520 the
                // pull is 20 and 0 - (-1) != 0, so the header pauses and scrollState becomes 0. At
                // 560 the states match, the pull is 60 and deltaY is 40. The loading area grows to
                // min(60, max height) and the event is not consumed.
                if (fragment.scrollY - fragment.scrollState != 0) {
                    fragment.headerItem.pause();
                } else {
                    if (scrollY > 20) {
                        fragment.headerItem.setLoadingText("");
                    }
                    float height = scrollY > fragment.headerItem.getMaxHeight() ? fragment.headerItem.getMaxHeight() : scrollY;
                    fragment.headerItem.setLoadingLayoutParams((int) height);
                    // A move back up, or a first move with no delta yet, is consumed so the scroll
                    // view does not scroll while the header is being pulled.
                    if (deltaY <= 0) {
                        return true;
                    }
                }
                // Recording the position lets the next move detect whether the content itself
                // scrolled.
                fragment.scrollState = fragment.scrollY;
                break;
            case MotionEvent.ACTION_UP:
                float upY = motionEvent.getRawY() - fragment.touchStartY;

                // A release refreshes only with the content at its top and a total drag longer
                // than the header's maximum height. A shorter drag resets the header instead.
                if (fragment.scrollY == 0) {
                    if (upY > fragment.headerItem.getMaxHeight()) {
                        fragment.headerItem.setLoadingText("");
                        fragment.headerItem.setLoadingLayoutParams(fragment.headerItem.getDefaultMarginTop());
                        fragment.headerItem.startLoading();
                        fragment.refreshWeather(true);
                    } else {
                        fragment.headerItem.resetLoading();
                    }
                } else {
                    fragment.headerItem.pause();
                }
                break;
        }
        return false;
    }
}
