/*
 * Finishes one slide-out: it clears the handler's busy flag, passes the task to the callback if
 * one is set, rebuilds and redraws the list, then sends message 100 so the next queued task
 * starts. Besides the animation, ResultHandler also calls onAnimationEnd directly, with null, for
 * rows that are not shown.
 */
package app.privacy.result;

import android.view.animation.Animation;

public class SlideAnimListener implements Animation.AnimationListener {
    public final SlideRunnable holder;

    public SlideAnimListener(SlideRunnable slideRunnable) {
        holder = slideRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ResultHandler resultHandler = holder.owner;
        resultHandler.busy = false;
        if (ResultListAdapter.getCallback(resultHandler.owner) != null) {
            ResultListAdapter.getCallback(holder.owner.owner).onTaskFound(holder.task);
        }
        ResultListAdapter.refresh(holder.owner.owner);
        holder.owner.owner.notifyDataSetChanged();
        // Continue with the next queued task, if any.
        holder.owner.sendEmptyMessage(holder.owner.owner.updateMsg);
    }
}
