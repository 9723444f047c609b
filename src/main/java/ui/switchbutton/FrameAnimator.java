package ui.switchbutton;

import android.os.Handler;
import android.os.Message;

/**
 * Steps a value on a {@link Handler} timer and reports every step to an
 * {@link AnimateListener}.
 */
public class FrameAnimator {

    /**
     * Used as the Message "what" code that marks animation frames, not as a delay.
     */
    public static int frameDelay = 0x100;
    public static int defaultSpeed = 7;
    /**
     * Delay in milliseconds between frames: 0x10 is 16 ms.
     */
    public static int frameInterval = 0x10;
    public int startY;
    public int endY;
    public int step;
    public boolean running = false;
    public AnimateListener listener;
    public int speed = defaultSpeed;
    /**
     * A no-arg Handler binds to the Looper of the thread creating this animator, so frames run on
     * that thread.
     */
    public AnimationHandler handler = new AnimationHandler();

    private static class AnimationHandler extends Handler {

        public void handleMessage(Message msg) {
            // Ignores other message codes and messages without a task, so the handler can share a
            // queue safely.
            if (msg.what == frameDelay && null != msg.obj)
                ((Runnable) msg.obj).run();
        }
    }

    public interface AnimateListener {

        public void onStep(int step);

        public void onStart();

        public void onEnd();

        boolean shouldContinue();
    }

    /**
     * Animation tasker
     *
     */
    class AnimationTask implements Runnable {

        /**
         * Called before each step; does nothing.
         */
        private void onTick() {
        }

        /**
         * Posts this task again after the frame interval.
         */
        private void scheduleNext() {
            Message msg = handler.obtainMessage();
            msg.what = frameDelay;
            msg.obj = this;
            handler.sendMessageDelayed(msg, frameInterval);
        }

        /**
         * Reports one step and schedules the next one while the listener
         * asks to continue.
         */
        public void run() {
            // stop() only clears the flag. A frame already queued still arrives and exits here.
            if (!running)
                return;

            onTick();

            // The step value stays fixed for the whole run. The listener tracks position and
            // decides when to finish.
            listener.onStep(step);

            if (listener.shouldContinue()) {
                scheduleNext();
            } else {
                stop();
                listener.onEnd();
            }
        }
    }

    public FrameAnimator() {
    }

    /**
     * @return a new instance
     */
    public static FrameAnimator newInstance() {
        return new FrameAnimator();
    }

    /**
     * stop Animation logic
     */
    public void stop() {
        running = false;
    }

    /**
     * Set onAnimateListener with a listener
     */
    public FrameAnimator setAnimateListener(AnimateListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("onAnimateListener can not be null");

        this.listener = listener;
        return this;
    }

    /**
     * A listener must be set before calling this; setAnimateListener rejects null.
     */
    public void start(int startY, int endY) {
        running = true;
        this.startY = startY;
        this.endY = endY;

        // The step size comes from speed and its sign from the direction, e.g. speed 7 from 40 to
        // 10 gives -7.
        step = speed;
        if (endY > startY) {
            step = Math.abs(step);
        } else if (endY < startY) {
            step = -Math.abs(step);
        } else {
            // With equal endpoints no task is scheduled and running stays false.
            running = false;
            listener.onEnd();
            return;
        }
        listener.onStart();
        AnimationTask executor = new AnimationTask();
        // The first step runs synchronously inside start. Later steps arrive through the handler.
        executor.run();
    }

    /**
     * Speed control; values not above zero restore the default speed.
     */
    public void setSpeed(int speed) {
        // Speeds of zero or below fall back to the default, e.g. -3 becomes 7.
        if (speed <= 0) {
            this.speed = defaultSpeed;
        } else {
            this.speed = speed;
        }
    }
}
