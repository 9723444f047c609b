/*
 * Finishes a pinned-header animation by forwarding its end to the list view's animation listener,
 * if one is set, and then clearing the list view's animating flag. Start and repeat events do
 * nothing.
 */
package app.ui.effects;

import android.view.animation.Animation;

import com.special.widgets.view.PinnedHeaderExpandableListView;

public class PinnedHeaderAnimationListener implements Animation.AnimationListener {

    public final PinnedHeaderLayoutListener holder;
    
    public PinnedHeaderAnimationListener(PinnedHeaderLayoutListener holder){
        this.holder = holder;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        if (PinnedHeaderExpandableListView.getAnimationListener(holder.listView) != null) {
            PinnedHeaderExpandableListView.getAnimationListener(holder.listView).onAnimationEnd(animation);
        }

        // This runs after the forward whether or not a listener exists, so the flag is always
        // cleared when the animation ends.
        PinnedHeaderExpandableListView.setAnimating(holder.listView, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
