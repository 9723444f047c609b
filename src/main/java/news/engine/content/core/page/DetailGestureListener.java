package news.engine.content.core.page;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cm.content.almelor.ui.DetailWebview;

/**
 * Turns the article page's touches into its swipe listener's calls: down, tap up, and a mostly
 * vertical fling as a swipe (downward fling: swipe down).
 */
public class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DetailWebview webview;

    public DetailGestureListener(DetailWebview webview) {
        this.webview = webview;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        DetailWebview.SwipeListener listener = DetailWebview.getTouchListener(webview);
        if (listener != null) {
            listener.onTouchDown();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        DetailWebview.SwipeListener listener = DetailWebview.getTouchListener(webview);
        if (listener != null) {
            listener.onTouchUp();
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        DetailWebview.SwipeListener listener = DetailWebview.getTouchListener(webview);
        if (listener == null || e1 == null || e2 == null) {
            return false;
        }
        // sideways moves of more than a quarter of the screen are not swipes
        if (Math.abs(e2.getX() - e1.getX()) < DetailWebview.getScreenWidth(webview) / 4) {
            if (velocityY > 0) {
                listener.onSwipeDown();
            } else {
                listener.onSwipeUp();
            }
        }
        return false;
    }
}
