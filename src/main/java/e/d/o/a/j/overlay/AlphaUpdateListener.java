/*
 * Copies each animated value into the circle view's alpha and schedules a redraw on the next
 * animation frame.
 */
package e.d.o.a.j.overlay;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.alterel.security.accessibilitysuper.ui.widget.CircleView;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleView circleView;

    public AlphaUpdateListener(CircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes a Float, so the animator must produce float values, or a
        // ClassCastException follows.
        circleView.mAlpha = (float) animation.getAnimatedValue();
        ViewCompat.postInvalidateOnAnimation(circleView);
    }
}
