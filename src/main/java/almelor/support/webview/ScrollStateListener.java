/*
 * Converts swipe callbacks from the detail WebView into scroll events. It posts 1 for a swipe up
 * and 2 for a swipe down, but only when the direction differs from the pool's stored scroll state,
 * which it then updates. Repeated swipes in the same direction post nothing.
 */
package almelor.support.webview;

import com.cm.content.almelor.ui.DetailWebview;

import event.EventPoster;

public class ScrollStateListener implements DetailWebview.SwipeListener {
    public final DetailWebViewPool pool;

    public ScrollStateListener(DetailWebViewPool pool){
        this.pool = pool;
    }

    @Override
    public void onSwipeDown() {
        if (pool.stateBackward != pool.scrollState) {
            EventPoster.postScroll(2);
            pool.scrollState = (pool.stateBackward);
        }

    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onSwipeUp() {
        if (pool.stateForward != pool.scrollState) {
            EventPoster.postScroll(1);
            pool.scrollState = (pool.stateForward);
        }
    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onTouchMove() {

    }
}
