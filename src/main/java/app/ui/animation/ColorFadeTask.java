/*
 * One tick of a ColorAnimator fade, run repeatedly by its Timer. If either color is missing it
 * stops the timer; otherwise it counts the tick. For the first MAX_STEP ticks it adds the step
 * deltas to the owner's currentColor in place and notifies, and on the next tick it copies the
 * target exactly, notifies once more and stops.
 */
package app.ui.animation;

import java.util.TimerTask;

public class ColorFadeTask extends TimerTask {

    public final ColorAnimator owner;

    public ColorFadeTask(ColorAnimator animator) {
        super();
        owner = animator;
    }

    @Override
    public void run() {
        if (ColorAnimator.getCurrentColor(owner) == null || ColorAnimator.getTargetColor(owner) == null) {
            ColorAnimator.stopAnimation(owner);
            return;
        }

        if (ColorAnimator.incrementStep(owner) > ColorAnimator.MAX_STEP) {
            if (ColorAnimator.getTargetColor(owner) != null) {
                // Copying the target removes the error left by the truncated steps.
                ColorAnimator.getCurrentColor(owner)[0] = ColorAnimator.getTargetColor(owner)[0];
                ColorAnimator.getCurrentColor(owner)[1] = ColorAnimator.getTargetColor(owner)[1];
                ColorAnimator.getCurrentColor(owner)[2] = ColorAnimator.getTargetColor(owner)[2];

                owner.notifyListener();
            }

            ColorAnimator.stopAnimation(owner);
            return;
        }

        ColorAnimator.getCurrentColor(owner)[0] += ColorAnimator.getStepR(owner);
        ColorAnimator.getCurrentColor(owner)[1] += ColorAnimator.getStepG(owner);
        ColorAnimator.getCurrentColor(owner)[2] += ColorAnimator.getStepB(owner);

        owner.notifyListener();
    }
}
