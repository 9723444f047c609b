/*
 * Animator listener holding a circle view whose end callback does nothing, so attaching it adds no
 * behavior when an animation finishes.
 */
package e.d.o.a.j.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.widget.CircleView;

public class EmptyAnimatorListener extends AnimatorListenerAdapter {
    public final CircleView circleView;

    public EmptyAnimatorListener(CircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }
}
