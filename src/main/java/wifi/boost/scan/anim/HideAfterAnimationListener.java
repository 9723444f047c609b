/*
 * Ends the view-animation slide. When the animation ends, the view is set invisible, which keeps
 * its layout space, and then the callback is notified.
 */
package wifi.boost.scan.anim;

import android.view.View;
import android.view.animation.Animation;

public final class HideAfterAnimationListener implements Animation.AnimationListener
{
    public final View view;
    public final SlideAnimations.AnimationCallback callback;

    public HideAfterAnimationListener(View view, SlideAnimations.AnimationCallback callback)
    {
        this.view = view;
        this.callback = callback;
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The callback runs only after the view is hidden, so it sees the final state.
     */
    @Override public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
        callback.onAnimationDone();
    }
}
