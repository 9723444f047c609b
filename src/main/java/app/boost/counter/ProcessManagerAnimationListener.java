/*
 * Reports the end of a view animation back to the process manager screen. When the animation
 * finishes it calls ProcessManagerActivity.onLaunchFinished with the activity held by the starter
 * that created it. Start and repeat events do nothing.
 */
package app.boost.counter;

import android.view.animation.Animation;

import com.ex.boost.ProcessManagerActivity;

public class ProcessManagerAnimationListener implements Animation.AnimationListener {

    public final ProcessManagerAnimationStarter owner;

    public ProcessManagerAnimationListener(ProcessManagerAnimationStarter starter) {
        owner = starter;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ProcessManagerActivity.onLaunchFinished(owner.activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
