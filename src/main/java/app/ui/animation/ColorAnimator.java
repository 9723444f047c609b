/*
 * Fades an RGB color toward one of four preset colors and reports each intermediate value as an
 * opaque ARGB int. animateTo works out per-channel steps and starts a Timer that runs a
 * ColorFadeTask, which adds the steps for MAX_STEP ticks, then snaps to the target and stops the
 * timer. The listener is therefore called on the Timer's background thread.
 */
package app.ui.animation;

import java.util.Timer;

/**
 * 颜色渐变器
 */
public class ColorAnimator {

    public static interface ColorListener {
        public void onColorChanged(int newColor);
    }

    public static final int COLOR_BLUE = 1;
    public static final int COLOR_GREEN = 2;
    public static final int COLOR_ORANGE = 3;
    public static final int COLOR_RED = 4;

    static final int MAX_STEP = 20;

    /**
     * Starts at the green preset's values but in its own array, so the task's in-place updates
     * never change colorGreen.
     */
    public int[] currentColor = new int[]{9, 176, 118};
    public int[] targetColor = null;

    public Timer timer = null;
    /**
     * Holds the constant of the last accepted target, not a tick count; it starts at 1, which is
     * COLOR_BLUE.
     */
    public int currentStep = 1;
    public int stepCount = 0;

    public ColorListener listener = null;

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    public final int[] colorBlue = new int[]{39, 108, 225};
    public final int[] colorGreen = new int[]{9, 176, 118};
    public final int[] colorOrange = new int[]{247, 146, 24};
    public final int[] colorRed = new int[]{234, 82, 56};

    public int stepR = 0;
    public int stepG = 0;
    public int stepB = 0;

    public ColorAnimator() {
    }

    public void animateTo(int targetColor) {
        animateTo(targetColor, 100);
    }

    /**
     * durationMs is the delay between ticks, not the total time: the default 100 gives 21 runs,
     * the last about 2 s after the first.
     */
    public void animateTo(int targetColor, int durationMs) {

        // A repeat of the held target, or a value outside 1..4, is ignored, so a first
        // animateTo(COLOR_BLUE) does nothing.
        if (targetColor == currentStep || targetColor > COLOR_RED || targetColor < COLOR_BLUE)
            return;

        this.targetColor = null;
        switch (targetColor) {
            case COLOR_BLUE:
                this.targetColor = colorBlue;
                break;
            case COLOR_GREEN:
                this.targetColor = colorGreen;
                break;
            case COLOR_ORANGE:
                this.targetColor = colorOrange;
                break;
            case COLOR_RED:
                this.targetColor = colorRed;
                break;
        }
        if (this.targetColor == null) {
            return;
        }

        stepCount = 0;
        currentStep = targetColor;

        // Steps start from the current, possibly half-faded color, and integer division truncates.
        // Green to blue gives steps 1, -3 and 5, which move 9,176,118 to 29,116,218 in 20 ticks;
        // the snap then sets 39,108,225.
        stepR = (this.targetColor[0] - currentColor[0]) / MAX_STEP;
        stepG = (this.targetColor[1] - currentColor[1]) / MAX_STEP;
        stepB = (this.targetColor[2] - currentColor[2]) / MAX_STEP;

        // Cancelling the previous timer first leaves a single task writing currentColor.
        stopTimer();

        timer = new Timer("T-" + ColorAnimator.class.getSimpleName() + "-l");
        try {
            // A durationMs of 0 or less makes schedule throw; the exception is caught and no fade
            // runs.
            timer.schedule(new ColorFadeTask(this), 0, durationMs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void stopTimer() {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } finally {
                timer = null;
            }
        }
    }

    public static void stopAnimation(ColorAnimator animator) {
        animator.stopTimer();
    }
    public static int incrementStep(ColorAnimator animator) {
        return ++animator.stepCount;
    }
    public static int[] getCurrentColor(ColorAnimator animator) {
        return animator.currentColor;
    }
    public static int[] getTargetColor(ColorAnimator animator) {
        return animator.targetColor;
    }
    public static int getStepR(ColorAnimator animator) {
        return animator.stepR;
    }
    public static int getStepG(ColorAnimator animator) {
        return animator.stepG;
    }
    public static int getStepB(ColorAnimator animator) {
        return animator.stepB;
    }

    public void notifyListener() {
        if (currentColor == null) {
            return;
        }
        // Packs full alpha with the three channels; green gives 0xFF09B076.
        int color = 0xff000000 + (currentColor[0] << 16) + (currentColor[1] << 8) + currentColor[2];

        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
