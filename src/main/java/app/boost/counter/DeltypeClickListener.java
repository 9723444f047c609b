package app.boost.counter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the freed size has counted down, the counter's finish listener runs. */
public class DeltypeClickListener extends AnimatorListenerAdapter {
    public final ProgressCounter owner;

    public DeltypeClickListener(ProgressCounter counter) {
        owner = counter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (ProgressCounter.getFinishListener(owner) != null) {
            ProgressCounter.getFinishListener(owner).end();
        }
    }
}
