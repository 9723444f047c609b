/*
 * One-shot pre-draw hook. Once the PingTestView has a positive measured size, it records that
 * size, builds the view's dot bitmap and marks the view initialized, then unregisters itself. The
 * pre-draw pass always proceeds.
 */
package app.view.animation;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import app.image.ImageLoaderHelper;
import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.view.PingTestView;

/** Observer listener */
public class PingTestPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final PingTestView view;
    public final ViewTreeObserver observer;

    public PingTestPreDrawListener(final PingTestView view,
            ViewTreeObserver observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (!PingTestView.isInitialized(view)) {
            PingTestView.setViewHeight(view, view.getMeasuredHeight());
            PingTestView.setViewWidth(view, view.getMeasuredWidth());
            if (PingTestView.getViewHeight(view) <= 0 || PingTestView.getViewWidth(view) <= 0) {
                // At zero size the listener stays registered and lets drawing continue, so the
                // check repeats on the next pre-draw.
                return true;
            }

            /* create bitmap */
            final String dotUri = "drawable://" + R.drawable.wifi_speedo_progress_dot;
            final Bitmap oriDotBitmap = ImageLoaderHelper.loadBitmap(dotUri, 2);
            Bitmap dotBitmap =
                    PingTestView.scaleBitmap(oriDotBitmap, PingTestView.getDotSize(view), PingTestView.getDotSize(view));
            PingTestView.setDotBitmap(view, dotBitmap);
            oriDotBitmap.recycle();

            PingTestView.setInitialized(view, true);
        }

        // Uses the observer captured at registration while it is alive, and otherwise the view's
        // current one, since calls on a dead observer throw IllegalStateException.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (null != viewTreeObserver) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        return true;
    }
}
