/*
 * Ends the animator-based slide. The view's X translation is reset to zero and the view is set
 * gone, which frees its space, before the callback is told the slide is done.
 */
package wifi.boost.scan.anim;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter
{
    public final View view;
    public final SlideAnimations.AnimationCallback callback;

    public HideViewAnimatorListener(View view, SlideAnimations.AnimationCallback callback)
    {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Resetting the translation means the view is not left off screen if it is shown again
        // later.
        view.setTranslationX(0);
        view.setVisibility(View.GONE);
        callback.onAnimationDone();
    }
}
