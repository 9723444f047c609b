/*
 * Drives a scan progress value from 0 to 1 by running an endless linear Animation on a view as a
 * frame clock. Each frame adds elapsed milliseconds times a per-millisecond speed. begin() zeroes
 * the state and starts the ticker. Each frame, applyTransformation adds progress, picks the next
 * speed from the mode and the progress, and reports the value, capped at 1, to the
 * ProgressListener. At 1, with a listener set, the animation is cleared and onScanComplete fires.
 * The static accessors let ShieldDotListener, registered on a ScanningShieldView, read and rewrite
 * the speed and the dot positions.
 */
package security.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.special.widgets.view.ScanningShieldView;

public class ScanAnimator {
    private boolean busy;
    /**
     * Last interpolatedTime seen by the ticker; each frame's step is measured from it.
     */
    private float elapsedTime;
    private boolean fastMode;
    private boolean finishing;
    private ProgressListener listener;
    /**
     * -1 after construction and reset(). setMode stores any value except 6, and the ticker gives
     * modes 5 and 7 their own speeds and mode 4 a doubled fast speed.
     */
    private int mode;
    private boolean pendingStop;
    /**
     * Uncapped; it can pass 1.0 by one frame's step, but listeners receive it capped at 1.
     */
    private float progress;
    private boolean restarting;
    private AnimationTicker ticker;
    private float baseSpeed;
    private float fastSpeed;
    private float slowSpeed;
    /**
     * Progress added per millisecond of animation time, so 1 / speed is the milliseconds for a
     * full 0-to-1 run.
     */
    private float speed;
    /**
     * The last dot counts seen by ShieldDotListener, one per callback; a report of the same count
     * is ignored.
     */
    private int startPos1;
    private int startPos2;
    private int startPos3;
    private int state;
    private View view;

    public interface ProgressListener {
        void onProgress(float progress);

        void onScanComplete();
    }

    public ScanAnimator(View view) {
        this.state = 0;
        this.mode = -1;
        this.speed = 0.00033333333f;
        this.progress = 0.0f;
        this.elapsedTime = 0.0f;
        this.finishing = false;
        this.startPos1 = 0;
        this.startPos2 = 0;
        this.startPos3 = 0;
        this.busy = false;
        this.pendingStop = false;
        this.restarting = false;
        this.fastMode = true;
        this.view = view;
        if (this.view instanceof ScanningShieldView) {
            ((ScanningShieldView) this.view).setRedDotListener(new ShieldDotListener(this));
        }
        this.ticker = new AnimationTicker();
        // With a 1000000 ms duration, a change of interpolatedTime times 1e6 is a change in
        // milliseconds.
        this.ticker.setRepeatCount(Animation.INFINITE);
        this.ticker.setDuration(1000000);
        this.ticker.setInterpolator(new LinearInterpolator());
        this.ticker.setAnimationListener(new DisplayInfo(this));
        // baseSpeed runs 0 to 1 in 60 seconds and fastSpeed in 6 seconds.
        this.baseSpeed = 1.6666667e-05f;
        this.fastSpeed = 0.00016666666f;
        if (this.fastMode) {
            // slowSpeed, used in mode 5, runs 0 to 1 in 1 second here, or in 2 seconds with the
            // value below.
            this.slowSpeed = 0.001f;
            this.speed = this.fastSpeed;
            return;
        }
        this.slowSpeed = 0.0005f;
        this.speed = this.fastSpeed;
    }

    /**
     * Static accessors used by ShieldDotListener to guard and adjust each dot callback from
     * outside the class.
     */
    public static boolean isBusy(ScanAnimator animator) {
        return animator.busy;
    }

    public static void setBusy(ScanAnimator animator, boolean busy) {
        animator.busy = busy;
    }

    public static boolean isPendingStop(ScanAnimator animator) {
        return animator.pendingStop;
    }

    public static void setPendingStop(ScanAnimator animator, boolean pendingStop) {
        animator.pendingStop = pendingStop;
    }

    public static boolean isRestarting(ScanAnimator animator) {
        return animator.restarting;
    }

    public static void setRestarting(ScanAnimator animator, boolean restarting) {
        animator.restarting = restarting;
    }

    public static boolean isFastMode(ScanAnimator animator) {
        return animator.fastMode;
    }

    public static float getSpeed(ScanAnimator animator) {
        return animator.speed;
    }

    public static void setSpeed(ScanAnimator animator, float speed) {
        animator.speed = speed;
    }

    public static float getProgress(ScanAnimator animator) {
        return animator.progress;
    }

    public static void setFinishing(ScanAnimator animator, boolean finishing) {
        animator.finishing = finishing;
    }

    public static int getStartPos1(ScanAnimator animator) {
        return animator.startPos1;
    }

    public static void setStartPos1(ScanAnimator animator, int startPos1) {
        animator.startPos1 = startPos1;
    }

    public static int getStartPos2(ScanAnimator animator) {
        return animator.startPos2;
    }

    public static void setStartPos2(ScanAnimator animator, int startPos2) {
        animator.startPos2 = startPos2;
    }

    public static int getStartPos3(ScanAnimator animator) {
        return animator.startPos3;
    }

    public static void setStartPos3(ScanAnimator animator, int startPos3) {
        animator.startPos3 = startPos3;
    }

    /**
     * Setting mode to -1 drops any 5 or 7 override, and clearing the view's animation stops the
     * ticker, so no frames add progress until begin() starts it again.
     */
    public void reset() {
        this.mode = -1;
        this.view.clearAnimation();
    }

    public void setListener(ProgressListener progressListener) {
        this.listener = progressListener;
    }

    /**
     * Clears the frozen flag set by freeze(), so the start time is no longer pinned and progress
     * advances again.
     */
    public void startTicker() {
        this.ticker.unfreeze();
    }

    /**
     * A fresh start puts interpolatedTime back near 0, so elapsedTime must be 0 to keep the first
     * delta small.
     */
    public void begin() {
        this.progress = 0.0f;
        this.elapsedTime = 0.0f;
        this.startPos1 = 0;
        this.startPos2 = 0;
        this.startPos3 = 0;
        this.finishing = false;
        // This speed is used only for the first frame's step; after every step the ticker picks a
        // new speed. Twice baseSpeed equals 0 to 1 in 30 seconds.
        if (this.fastMode) {
            this.speed = this.baseSpeed * 2.0f;
        } else {
            this.speed = this.baseSpeed;
        }
        // The same ticker object is restarted each time, so its frozen flag carries over from
        // before.
        this.view.startAnimation(this.ticker);
    }

    /**
     * Mode 6 leaves mode unchanged and only clears finishing; every other value, including 5 and
     * 7, is stored as given.
     */
    public void setMode(int mode) {
        if (mode != 5) {
            if (mode != 6) {
                if (mode != 7) {
                    this.mode = mode;
                } else {
                    this.mode = 7;
                }
            } else {
                this.finishing = false;
                return;
            }
        } else {
            this.mode = 5;
        }
    }

    /**
     * Freezes the ticker instead of stopping it, so the view keeps receiving frames, but each adds
     * zero progress until startTicker unfreezes it.
     */
    public void onScanComplete() {
        this.ticker.freeze();
        this.view.invalidate();
    }

    /**
     * Endless animation that transforms nothing; it only reports each frame's time to the outer
     * ScanAnimator.
     */
    private class AnimationTicker extends Animation {
        private long lastTime;
        private boolean frozen;

        public AnimationTicker() {
            this.lastTime = 0;
            this.frozen = false;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // The change in interpolatedTime times 1e6 is milliseconds since the last frame. For
            // example, a step of 0.000016 is 16 ms, which at fastSpeed adds about 0.00267.
            float step = ((interpolatedTime - ScanAnimator.this.elapsedTime) * 1000000.0f) * ScanAnimator.this.speed;
            ScanAnimator.this.progress += step;
            // The speed chosen here applies to the next frame's step. Mode 5 uses slowSpeed and
            // mode 7 uses six times fastSpeed (0 to 1 in 1 s). Otherwise, progress above 0.8 drops
            // to baseSpeed, so the last 20% takes 12 seconds.
            if (ScanAnimator.this.mode == 5) {
                ScanAnimator.this.speed = ScanAnimator.this.slowSpeed;
            } else if (ScanAnimator.this.mode == 7) {
                ScanAnimator.this.speed = ScanAnimator.this.fastSpeed * 6.0f;
            } else if (ScanAnimator.this.progress > 0.8) {
                ScanAnimator.this.speed = ScanAnimator.this.baseSpeed;
            } else if (ScanAnimator.this.fastMode) {
                // Mode 4 doubles fastSpeed, so a full run takes 3 s instead of 6 s.
                if (ScanAnimator.this.mode == 4) {
                    ScanAnimator.this.speed = ScanAnimator.this.fastSpeed * 2.0f;
                } else {
                    ScanAnimator.this.speed = ScanAnimator.this.fastSpeed;
                }
            } else {
                ScanAnimator.this.speed = ScanAnimator.this.fastSpeed;
            }
            if (ScanAnimator.this.listener != null) {
                // Reported on every frame, even when the step was zero while frozen.
                ScanAnimator.this.listener.onProgress(ScanAnimator.this.progress > 1.0f ? 1.0f : ScanAnimator.this.progress);
            }
            // Completion needs a listener; with none, progress grows past 1 and the ticker keeps
            // running. reset() clears the animation before the listener's onScanComplete runs.
            if (ScanAnimator.this.progress >= 1.0f && ScanAnimator.this.listener != null) {
                ScanAnimator.this.reset();
                ScanAnimator.this.listener.onScanComplete();
            }
            // Stored last, so the next frame's delta is measured from this frame's time.
            ScanAnimator.this.elapsedTime = interpolatedTime;
        }

        public void freeze() {
            // A lastTime of 0 tells getTransformation to capture the elapsed offset again on its
            // next call.
            this.lastTime = 0;
            this.frozen = true;
        }

        public void unfreeze() {
            this.frozen = false;
        }

        // While frozen, the start time keeps moving with the clock so the animation does not advance.
        @Override
        public boolean getTransformation(long currentTime, Transformation transformation) {
            // The first frozen frame records how far into the animation it was; later frozen
            // frames reuse that offset.
            if (this.frozen && this.lastTime == 0) {
                this.lastTime = currentTime - getStartTime();
            }
            if (this.frozen) {
                // This keeps currentTime minus start time constant, so interpolatedTime repeats and
                // each frame adds zero progress.
                setStartTime(currentTime - this.lastTime);
            }
            return super.getTransformation(currentTime, transformation);
        }
    }
}
