/*
 * One-shot pre-draw hook that sets up a SafetyCheckProgressView once it has a positive measured
 * size. It makes the view square, sizes its content, builds the halo bitmap and shader, sets the
 * draw bounds and marks the view initialized. It then unregisters itself from the captured
 * observer, or from the view's current one if that has died, and always lets drawing proceed.
 */
package app.view.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.view.SafetyCheckProgressView;

/** Observer Listener */
public class SafetyCheckPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SafetyCheckProgressView view;
    public final ViewTreeObserver observer;

    public SafetyCheckPreDrawListener(final SafetyCheckProgressView view,
            final ViewTreeObserver alive) {
        this.view = view;
        this.observer = alive;
    }

    @Override
    public boolean onPreDraw() {
        if (!SafetyCheckProgressView.isInitialized(view)) {
            SafetyCheckProgressView.setViewHeight(view, view.getMeasuredHeight());
            SafetyCheckProgressView.setViewWidth(view, view.getMeasuredWidth());
            if (SafetyCheckProgressView.getViewHeight(view) <= 0 || SafetyCheckProgressView.getViewWidth(view) <= 0) {
                // While the view is not yet measured, the listener stays registered so the next
                // pre-draw tries again.
                return true;
            }

            /* reset layout params */
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // Forces the width to equal the height, so a measured 300x200 becomes 200 wide,
                // and records 200 as the width so the drawing stays circular.
                layoutParams.width = SafetyCheckProgressView.getViewHeight(view);
                view.setLayoutParams(layoutParams);
                // fix circle view
                SafetyCheckProgressView.setViewWidth(view, SafetyCheckProgressView.getViewHeight(view));
            }

            // The smaller side of the recorded size; this equals the height when layout params
            // existed, and 300x200 without params still gives 200.
            SafetyCheckProgressView.setContentWidth(view, Math.min(SafetyCheckProgressView.getViewWidth(view),
                    SafetyCheckProgressView.getViewHeight(view)));

            /* create the bitmap */
            Bitmap haloBitmap = SafetyCheckProgressView.decodeScaledBitmap(view,
                    R.drawable.wifi_speedo_halo,
                    SafetyCheckProgressView.getHaloSize(view), SafetyCheckProgressView.getHaloSize(view));
            SafetyCheckProgressView.setHaloBitmap(view, haloBitmap);

            /* create the shader */
            if (SafetyCheckProgressView.getHaloBitmap(view) != null) {
                // Skipped when decoding gave no bitmap, which leaves the halo paint without a
                // shader.
                Shader shader =
                        new BitmapShader(SafetyCheckProgressView.getHaloBitmap(view), Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP);
                SafetyCheckProgressView.getHaloPaint(view).setShader(shader);
            }

            SafetyCheckProgressView.setInitialized(view, true);

            /* reset the drawing bounds */
            SafetyCheckProgressView.getDrawRect(view).left = 0;
            SafetyCheckProgressView.getDrawRect(view).top = 0;
            // Right and bottom use the recorded size, so after squaring the rect is height by
            // height from the origin.
            SafetyCheckProgressView.getDrawRect(view).right = SafetyCheckProgressView.getViewWidth(view);
            SafetyCheckProgressView.getDrawRect(view).bottom = SafetyCheckProgressView.getViewHeight(view);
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
