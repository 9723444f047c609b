/*
 * Reacts to the progress counter ending by launching the activity's anim view. It then attaches a
 * listener that reports the animation's end back to the same activity.
 */
package app.boost.counter;

import com.ex.boost.ProcessManagerActivity;

public class ProcessManagerAnimationStarter implements ProgressCounter.EndListener {

    /**
     * Also read by the ProcessManagerAnimationListener made in end(), through its owner field.
     */
    public final ProcessManagerActivity activity;

    public ProcessManagerAnimationStarter(ProcessManagerActivity processManagerActivity) {
        activity = processManagerActivity;
    }

    @Override
    public void end() {
        ProcessManagerActivity.getAnimView(activity).launch();
        ProcessManagerActivity.getAnimView(activity).setAnimationListener(new ProcessManagerAnimationListener(this));
    }

}
