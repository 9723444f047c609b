/*
 * One-shot pre-draw hook that sets up a SpeedTestProgressView once it has a positive measured
 * size. It makes the view square, lets the view build its bitmaps and loads the progress dot
 * bitmap. It then derives the stroke width and the outer, inner and dot rectangles from the
 * recorded size and marks the view initialized. Afterwards it unregisters itself from the captured
 * observer, or from the view's current one if that has died, and always lets drawing continue.
 */
package app.view.animation;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.image.ImageLoaderHelper;
import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.view.SpeedTestProgressView;

/** Observer listener */
public class SpeedTestPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SpeedTestProgressView view;
    public final ViewTreeObserver observer;

    public SpeedTestPreDrawListener(final SpeedTestProgressView view,
            final ViewTreeObserver alive) {
        this.view = view;
        this.observer = alive;
    }

    @Override
    public boolean onPreDraw() {
        if (!SpeedTestProgressView.isInitialized(view)) {
            SpeedTestProgressView.setViewHeight(view, view.getMeasuredHeight());
            SpeedTestProgressView.setViewWidth(view, view.getMeasuredWidth());
            if (SpeedTestProgressView.getViewHeight(view) <= 0 || SpeedTestProgressView.getViewWidth(view) <= 0) {
                // While the view is unmeasured, the listener stays registered so setup retries on
                // the next pre-draw.
                return true;
            }

            /* reset layout params */
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // The width becomes the height, so a measured 300x200 is laid out and recorded as
                // 200x200.
                layoutParams.width = SpeedTestProgressView.getViewHeight(view);
                view.setLayoutParams(layoutParams);
                // fix circle view
                SpeedTestProgressView.setViewWidth(view, SpeedTestProgressView.getViewHeight(view));
            }

            /* create bitmap */
            SpeedTestProgressView.initBitmaps(view);

            /* create dot bitmap */
            final String dotUri = "drawable://" + R.drawable.wifi_speedo_progress_dot;
            // Stored as loaded, without being scaled here.
            Bitmap dotBitmap = ImageLoaderHelper.loadBitmap(dotUri, 2);
            SpeedTestProgressView.setDotBitmap(view, dotBitmap);

            SpeedTestProgressView.setInitialized(view, true);

            /* reset the drawing bounds */
            SpeedTestProgressView.setStrokeWidth(view,
                    SpeedTestProgressView.getViewHeight(view) * 0.07F);
            // The stroke is 7% of the height, so a height of 200 gives 14. The outer rect is the
            // whole view and the inner rect is inset by one stroke on each side, from 14 to 186.
            SpeedTestProgressView.getOuterRect(view).left = 0;
            SpeedTestProgressView.getOuterRect(view).top = 0;
            SpeedTestProgressView.getOuterRect(view).right = SpeedTestProgressView.getViewWidth(view);
            SpeedTestProgressView.getOuterRect(view).bottom = SpeedTestProgressView.getViewHeight(view);

            SpeedTestProgressView.getInnerRect(view).left = SpeedTestProgressView.getStrokeWidth(view);
            SpeedTestProgressView.getInnerRect(view).top = SpeedTestProgressView.getStrokeWidth(view);
            SpeedTestProgressView.getInnerRect(view).right =
                    SpeedTestProgressView.getViewWidth(view) - SpeedTestProgressView.getStrokeWidth(view);
            SpeedTestProgressView.getInnerRect(view).bottom =
                    SpeedTestProgressView.getViewHeight(view) - SpeedTestProgressView.getStrokeWidth(view);

            /* reset the line width */
            float dotLineWidth =
                    view.getResources().getDimension(R.dimen.wifi_speed_test_progress_dot_stroke_width);

            /* reset bitmap left */
            SpeedTestProgressView.getDotRect(view).left =
                    SpeedTestProgressView.getViewWidth(view) - SpeedTestProgressView.getStrokeWidth(view)
                            - dotLineWidth / 2;
            // Together with the left edge above, this makes the dot rect a dotLineWidth square
            // centred vertically and centred horizontally on the inner rect's right edge: width
            // 200, stroke 14 and dotLineWidth 10 give left 181, top 95, right 191 and bottom 105.
            SpeedTestProgressView.getDotRect(view).top =
                    (SpeedTestProgressView.getViewHeight(view) - dotLineWidth) / 2;
            SpeedTestProgressView.getDotRect(view).right =
                    SpeedTestProgressView.getDotRect(view).left + dotLineWidth;
            SpeedTestProgressView.getDotRect(view).bottom =
                    SpeedTestProgressView.getDotRect(view).top + dotLineWidth;
        }

        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (null != viewTreeObserver) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        return true;
    }
}
