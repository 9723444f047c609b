package ripple;

import java.util.Timer;

/**
 * Holds three values that AnimationStepTask moves towards their targets, one delta a step.
 */
public class AnimationOwner {
    public float[] current;
    public float[] target;
    public float deltaX;
    public float deltaY;
    public float deltaZ;
    public int stepCount;
    public Timer timer;

    public static float[] getCurrent(AnimationOwner owner) {
        return owner.current;
    }

    public static float[] getTarget(AnimationOwner owner) {
        return owner.target;
    }

    public static int getStepCount(AnimationOwner owner) {
        return owner.stepCount;
    }

    public static float getDeltaX(AnimationOwner owner) {
        return owner.deltaX;
    }

    public static float getDeltaY(AnimationOwner owner) {
        return owner.deltaY;
    }

    public static float getDeltaZ(AnimationOwner owner) {
        return owner.deltaZ;
    }

    /**
     * Stops the step timer; the values stay where the last step left them.
     */
    public static void finish(AnimationOwner owner) {
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
    }

    /**
     * Counts one step; subclasses apply the current values and call through.
     */
    public void update() {
        stepCount++;
    }
}
