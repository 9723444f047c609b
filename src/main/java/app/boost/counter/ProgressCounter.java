/*
 * Drives an animated percentage or size counter on a BoostAnimShadowText, stepping it up toward a
 * target or down toward a floor while a LevelAnimator follows the value in four bands. Outside
 * manual mode, a background HandlerThread runs WorkerHandler, which re-posts itself every
 * maxPercent milliseconds and posts each value to UiHandler on the constructing thread's looper.
 * UiHandler updates the views, advances percent on the way up, and pauses the run when the target
 * is reached. The two handlers share percent, size, paused and finishing; while paused is set the
 * worker drops every message, and sendMessage clears it. In manual mode no thread is started, and
 * setTarget and animateTo update the views directly, while start and updateSize drive a separate
 * 3-second result animation from ResultData.
 */
package app.boost.counter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.ex.boost.BoostAnimShadowText;
import com.ex.boost.ProcessManagerActivity;
import com.ex.boost.RocketView;

import app.util.ui.ripple.LevelAnimator;

import app.util.ui.metrics.MetricsUtils;

import java.lang.ref.WeakReference;
import java.util.Random;

public class ProgressCounter {

    /**
     * Message codes understood by both handlers; each worker step with MSG_WHAT_PROCESS or
     * MSG_WHAT_PROCESS_BACK becomes a UI message with the same code, and
     * MSG_WHAT_PROCESS_BE_PAUSED is posted only by UiHandler to itself.
     */
    private static final int MSG_WHAT_PROCESS = 45;
    private static final int MSG_WHAT_PROCESS_BACK = 48;
    private static final int MSG_WHAT_PROCESS_BE_PAUSED = 49;
    /**
     * Package-visible, unlike the other codes; UiHandler answers it by tinting the rocket, and a
     * ProcessManagerActivity, with arg1 as the color.
     */
    static final int MSG_WHAT_CHANGE_BG_COLOR = 47;
    /**
     * Looper of the timer thread, set by startWorker and cleared by releaseLooper; volatile
     * because these calls and the worker run on different threads.
     */
    public volatile Looper looper;
    public LevelAnimator animator = null;
    public HandlerThread timerThread = null;
    /**
     * The UI handler adds stepPercent on upward runs, while the worker subtracts it on downward
     * runs and reads it to decide when a run ends.
     */
    public volatile int percent = 0;
    public long size = 0;
    /**
     * A target of 0 means nothing to count: the worker posts it at once and pauses.
     */
    public int target = 0;
    public Handler uiHandler;
    /**
     * Cuts a shrinking run short: UiHandler zeroes the size, ends the run and clears the flag
     * again.
     */
    public boolean stopped = false;
    /**
     * Fixed at construction; true means no timer thread, no worker handler, and values applied to
     * the views immediately.
     */
    public boolean manual = false;

    public static class ResultData {
        public long size;
        public int fraction;
        public String title;
        public String unit;
    }

    public interface EndListener {
        void end();
    }

    public Activity activity;
    public BoostAnimShadowText shadowText;
    public TextView label;
    public RocketView rocket;
    public int stepPercent = 5;
    /**
     * Used as the delay in milliseconds between worker steps and as the divisor for the step count
     * in animateSize.
     */
    public int maxPercent = 30;
    /**
     * Time budget in milliseconds that animateSize spreads a size shrink over.
     */
    public long interval = 400;
    public String extra;
    /**
     * Bytes removed per shrinking step; 1 MiB unless animateSize derives another value.
     */
    public long stepSize = 1 * 1024 * 1024;
    public boolean hidden;
    /**
     * Set when a run ends and by pause or stop; while true the worker ignores all messages, and
     * only sendMessage and startWorker clear it.
     */
    public volatile boolean paused = false;
    public boolean ready = false;
    public boolean fastMode = false;
    public ResultData data ;
    public EndListener listener;
    public EndListener finishListener;
    public boolean sizeMode = false;
    public long totalSize;
    /**
     * True while the worker is still stepping; cleared when UiHandler ends a run.
     */
    public boolean finishing = false;
    /**
     * Floor of a downward percent run, computed by animateTo.
     */
    public int remaining = 0;
    public WorkerHandler workerHandler;


    /**
     * The UI handler binds to the calling thread's looper, so view updates land there. The timer
     * thread must be started before startWorker, because getLooper waits on a running thread.
     * extra is still null at this point, so only the zero percent is shown, and initController
     * runs last so the animator exists for reset and applyLevel.
     */
    public ProgressCounter(Activity activity, BoostAnimShadowText shadowText, TextView label, RocketView rocket, boolean manual) {
        this.activity = activity;
        this.shadowText = shadowText;
        this.label = label;
        this.rocket = rocket;
        this.uiHandler = new UiHandler(this);
        this.manual = manual;
        if (!this.manual) {
            this.releaseLooper();
            this.timerThread = new HandlerThread("Timer[" + ProgressCounter.class
                    .getSimpleName() + ".L]", Process.THREAD_PRIORITY_BACKGROUND);
                this.timerThread.start();
                this.startWorker();
        }
        if (this.extra != null) {
            this.shadowText.setExtra(this.extra);
        }
        this.shadowText.setPercent(this.percent);
        this.initController();
    }

    /**
     * True before a worker exists, in manual mode, and after stop or releaseLooper.
     */
    public boolean hasNoLooper() {
        return this.looper == null;
    }

    /**
     * Quitting ends the timer thread's loop and drops its pending messages, so the old thread
     * cannot be reused; startWorker builds a fresh one instead.
     */
    public final void releaseLooper() {
        if (this.looper != null) {
            this.looper.quit();
            this.looper = null;
        }
    }

    /**
     * Only UI-side progress messages are removed here; queued worker messages are left to stop.
     * Size mode is switched off and the shown size blanked.
     */
    public void reset() {
        this.uiHandler.removeMessages(MSG_WHAT_PROCESS);
        this.uiHandler.removeMessages(MSG_WHAT_PROCESS_BACK);
        this.target = 0;
        this.percent = 0;
        this.animator.reset();
        this.animator.setLevel(1);
        this.shadowText.clearAnimation();
        if (this.extra != null) {
            this.shadowText.setExtra(this.extra);
        }
        this.shadowText.setPercent(0);
        if (this.sizeMode) {
            this.sizeMode = false;
            this.shadowText.setSize(0);
        }
    }

    /**
     * Requires start to have set data. A fraction of 0 is replaced once by a random 5 to 15 and
     * stored, so later calls keep that integer part; a negative fraction leaves the number as it
     * is. The decimal digit is redrawn on each call from 0 to 8, so fraction 12 may show "12.3"
     * and then "12.7".
     */
    public final void updateDisplay() {
        this.label.setText(this.data.unit);
        if(this.data.fraction >= 0) {
            if(this.data.fraction == 0) {
                // random
                this.data.fraction = new Random().nextInt(11) + 5;
            }
            this.shadowText.setUnit("%");
            String fraction = this.data.fraction + "." + (new Random()).nextInt(9);
            this.shadowText.setNumber(String.valueOf(fraction));
        }
    }
    /**
     * One accelerating 0-to-1 animation lasting 3 seconds; each frame goes to
     * ProgressAnimatorUpdateListener and lifecycle events to DeltypeClickListener, both given this
     * counter.
     */
    public final void startAnimation() {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator translation = ValueAnimator.ofFloat(0, 1);
        translation.setInterpolator(new AccelerateInterpolator());
        translation.addUpdateListener(new ProgressAnimatorUpdateListener(this));
        set.playSequentially(translation);
        set.setDuration(3000);
        set.addListener(new DeltypeClickListener(this));
        set.start();

    }

    /**
     * Steps the progress on the timer thread and posts each value to the UI handler.
     */
    private final class WorkerHandler extends Handler {

        /**
         * Bound to the timer thread's looper, so handleMessage runs off the UI thread.
         */
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // In manual mode the worker never steps; it only marks the counter paused.
            if (ProgressCounter.this.manual) {
                ProgressCounter.this.paused = true;
                return;
            }
            if (ProgressCounter.this.paused) {
                return;
            }
            switch (msg.what) {
                case MSG_WHAT_PROCESS: {
                    // Dropping a UI step not yet handled keeps a backlog from building; the UI
                    // sees only the newest value.
                    ProgressCounter.this.uiHandler.removeMessages(MSG_WHAT_PROCESS);
                    // With target 23 and stepPercent 5, the UI raises percent 0, 5, ..., 25; once
                    // the worker reads 25 it posts 23 and pauses, so the display ends exactly on
                    // the target even though percent overshoots it.
                    if (ProgressCounter.this.getTarget() > 0
                            && ProgressCounter.this.percent < ProgressCounter.this.getTarget()) {
                        ProgressCounter.this.uiHandler.sendMessage(ProgressCounter.this.uiHandler.obtainMessage(MSG_WHAT_PROCESS, ProgressCounter.this.percent, 0));
                        // The step delay is maxPercent milliseconds, 30 by default.
                        this.sendEmptyMessageDelayed(MSG_WHAT_PROCESS, ProgressCounter.this.maxPercent);
                        ProgressCounter.this.finishing = true;
                    } else {
                        ProgressCounter.this.uiHandler.sendMessage(ProgressCounter.this.uiHandler.obtainMessage(MSG_WHAT_PROCESS, ProgressCounter.this.getTarget(), 0));
                        ProgressCounter.this.paused = true;
                    }
                    break;
                }
                case MSG_WHAT_PROCESS_BACK: {
                    // Clearing both queues makes a repeated animateTo restart one chain instead of
                    // running two at once.
                    ProgressCounter.this.uiHandler.removeMessages(MSG_WHAT_PROCESS_BACK);
                    this.removeMessages(MSG_WHAT_PROCESS_BACK);
                    boolean shrinkNeeded = false;
                    // In size mode the run ends when size reaches 0, otherwise when percent falls
                    // to remaining; both percent and size shrink on every step whatever the mode.
                    if (ProgressCounter.this.sizeMode) {
                        shrinkNeeded = ProgressCounter.this.size > 0;
                    } else {
                        shrinkNeeded = ProgressCounter.this.percent > ProgressCounter.this.remaining;
                    }
                    // With remaining 33 and percent 40: 40 becomes 35, then 35 becomes 30, and
                    // since 30 is not above 33, percent is set to 33 and 33 is posted.
                    if (shrinkNeeded) {
                        ProgressCounter.this.percent -= ProgressCounter.this.stepPercent;
                        ProgressCounter.this.size -= ProgressCounter.this.stepSize;
                        ProgressCounter.this.finishing = true;
                        ProgressCounter.this.uiHandler.sendMessage(ProgressCounter.this.uiHandler.obtainMessage(MSG_WHAT_PROCESS_BACK, ProgressCounter.this.percent, 0));
                        this.sendEmptyMessageDelayed(MSG_WHAT_PROCESS_BACK, ProgressCounter.this.maxPercent);
                    } else {
                        // Snaps to the exact end value because the last step may have passed it.
                        if(ProgressCounter.this.sizeMode)
                            ProgressCounter.this.size = 0;
                        else 
                            ProgressCounter.this.percent = ProgressCounter.this.remaining;
                        ProgressCounter.this.uiHandler.sendMessage(ProgressCounter.this.uiHandler.obtainMessage(MSG_WHAT_PROCESS_BACK, ProgressCounter.this.sizeMode ? 0 : ProgressCounter.this.remaining, 0));
                        ProgressCounter.this.paused = true;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Holds the counter only weakly, so queued messages do not keep it and its views alive;
     * messages arriving after it is collected are dropped.
     */
    static private class UiHandler extends Handler {
        public final WeakReference<ProgressCounter> outer;

        public UiHandler(ProgressCounter outer) {
            this.outer = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ProgressCounter progressCounter = this.outer.get();
            if (progressCounter == null) {
                return;
            }
            // arg1 carries the percent for the progress codes and a color for
            // MSG_WHAT_CHANGE_BG_COLOR.
            final int percent = msg.arg1;
            switch (msg.what) {
                case MSG_WHAT_PROCESS: {
                    applyLevelOf(progressCounter, percent, true);
                    if (!isManual(progressCounter)) {
                        // Upward runs advance here rather than in the worker; reaching the target
                        // pauses the run and schedules the end listener 500 ms later.
                        if (getPercent(progressCounter) < getTarget(progressCounter))
                            progressCounter.percent += getStepPercent(progressCounter);
                        else {
                            progressCounter.paused = true;
                            progressCounter.finishing = false;
                            this.sendEmptyMessageDelayed(MSG_WHAT_PROCESS_BE_PAUSED, 500);
                        }
                    }
                    // Size mode shows only the size; otherwise the text is made visible and shows
                    // the posted value.
                    if (progressCounter.sizeMode)
                        getShadowText(progressCounter).setSize(progressCounter.size);
                    else {
                        if (progressCounter.extra != null)
                            getShadowText(progressCounter).setExtra(progressCounter.extra);
                        if (getShadowText(progressCounter).getVisibility() != View.VISIBLE)
                            getShadowText(progressCounter).setVisibility(View.VISIBLE);
                        getShadowText(progressCounter).setPercent(percent);
                    }

                    break;
                }
                case MSG_WHAT_PROCESS_BACK: {
                    if (progressCounter.sizeMode) {
                        // Leftovers smaller than one step, and hidden or stopped counters, jump
                        // straight to zero.
                        if (progressCounter.size < progressCounter.stepSize || progressCounter.hidden || progressCounter.stopped)
                            progressCounter.size = 0;
                        getShadowText(progressCounter).setSize(progressCounter.size);
                    } else {
                        if (progressCounter.extra != null)
                            getShadowText(progressCounter).setExtra(progressCounter.extra);
                        // This branch shows the field rather than arg1; a step of 5 from 3 gives
                        // -2, which is shown as 0.
                        if (progressCounter.percent < 0)
                            progressCounter.percent = 0;
                        getShadowText(progressCounter).setPercent(progressCounter.percent);
                    }
                    // Manual counters jump to the level without animation.
                    applyLevelOf(progressCounter, progressCounter.percent, !progressCounter.manual);
                    // A manual or stopped run ends after this single update, and queued UI steps
                    // are dropped.
                    if (progressCounter.stopped || progressCounter.manual) {
                        this.removeMessages(MSG_WHAT_PROCESS_BACK);
                        progressCounter.stopped = false;
                        progressCounter.paused = true;
                        progressCounter.finishing = false;
                    }
                    break;
                }
                case MSG_WHAT_CHANGE_BG_COLOR: {
                    // Skipped entirely while the counter is hidden.
                    if (!isHidden(progressCounter)) {
                        getRocket(progressCounter).setBgColor(msg.arg1);
                        final Activity activity = progressCounter.activity;
                        if (activity instanceof ProcessManagerActivity) {
                            ((ProcessManagerActivity) activity).setBgColor(msg.arg1);
                        }
                    }
                    break;
                }
                case MSG_WHAT_PROCESS_BE_PAUSED: {
                    // Calls the listener from setListener, not the one passed to start.
                    if (getListener(progressCounter) != null) {
                        getListener(progressCounter).end();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Only raises the flag; the worker then drops its messages, so its self-posting chain stops.
     */
    public void pause() {
        this.paused = true;
    }
    /**
     * Stop the timer and prepare for a future resume.
     */
    public synchronized void stop() {
        // After this the timer looper is gone; messages sent before startWorker runs again are not
        // handled.
        this.paused = true;
        if(workerHandler != null) {
            this.workerHandler.removeMessages(MSG_WHAT_PROCESS);
            this.workerHandler.removeMessages(MSG_WHAT_PROCESS_BACK);
        }
        this.releaseLooper();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * No-op in manual mode. A stopped timer thread is replaced by a new one, and the worker handler
     * is built only when the timer thread has a looper.
     */
    public final void startWorker() {
        if (this.manual)
            return;
        // stop quits any previous looper, so an existing handler is discarded and a new thread
        // with the same name is started; on the constructor's first call the handler is still
        // null, so the constructor's thread is kept.
        this.stop();
        this.paused = false;
        if (this.workerHandler != null && this.timerThread != null) {
            this.workerHandler = null;
            this.timerThread = new HandlerThread(this.timerThread.getName(), Process.THREAD_PRIORITY_BACKGROUND);
            this.timerThread.start();
        }
        if (this.workerHandler == null && this.timerThread != null) {
            // getLooper waits until the started thread has prepared its looper and returns null
            // only if the thread is not alive, in which case no handler is built.
            this.looper = this.timerThread.getLooper();
            if (this.looper == null)
                return;
            this.workerHandler = new WorkerHandler(this.looper);
        }
    }

    /**
     * Creates the level animator and starts it.
     */
    public final void initController() {
        // Each call replaces the animator; its ProgressCallbackListener is given this counter.
        this.animator = new LevelAnimator();
        this.animator.setListener(new ProgressCallbackListener(this));
        this.animator.start();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * initialSize is the value a later shrink counts down from.
     */
    public void setSizeMode(boolean sizeMode, long initialSize) {
        this.sizeMode = sizeMode;
        this.size = initialSize;
    }

    /**
     * Manual mode shows the target at once without animation. Otherwise 0 is shown and the
     * worker's upward chain starts; that first UI message also adds the first stepPercent.
     */
    public void setTarget(int target) {
        this.target = target;
        if (this.manual) {
            this.percent = this.target;
            if (this.extra != null)
                this.shadowText.setExtra(this.extra);
            this.shadowText.setPercent(this.percent);
            this.applyLevel(this.percent, false);
        } else {
            this.uiHandler.sendMessage(this.uiHandler.obtainMessage(MSG_WHAT_PROCESS, 0, 0));
            this.sendMessage(MSG_WHAT_PROCESS);
        }
    }

    /**
     * Maps percent to one of four levels, e.g. 81 to 4, 61 to 3, 60 to 2 and 40 to 1; fastMode
     * always picks 4. syncSkybox animates toward the level instead of setting it.
     */
    public final void applyLevel(int percent, boolean syncSkybox) {
        if (this.fastMode) {
            if (syncSkybox)
                this.animator.animateToLevel(4);
            else
                this.animator.setLevel(4);
        } else if (percent > 80) {
            if (syncSkybox)
                this.animator.animateToLevel(4);
            else
                this.animator.setLevel(4);
        } else if (percent > 60) {
            if (syncSkybox)
                this.animator.animateToLevel(3);
            else
                this.animator.setLevel(3);
        } else if (percent > 40) {
            if (syncSkybox)
                this.animator.animateToLevel(2);
            else
                this.animator.setLevel(2);
        } else {
            if (syncSkybox)
                this.animator.animateToLevel(1);
            else
                this.animator.setLevel(1);
        }
    }

    /**
     * Clearing paused is what lets the worker act on the message; requires startWorker to have
     * built workerHandler.
     */
    public final void sendMessage(int msg) {
        if (this.manual)
            return;
        this.paused = false;
        this.workerHandler.sendEmptyMessage(msg);
    }

    public int getTarget() {
        return this.target;
    }

    /**
     * Starts a downward run from the target. Percent mode counts down by selectedCount, e.g.
     * target 60 with 25 selected gives remaining 35, floored at 0; size mode shrinks size to zero
     * instead.
     */
    public void animateTo(int selectedCount) {
        this.percent = this.target;
        if (this.sizeMode)
            this.animateSize(this.size);
        else {
            if (manual)
                this.uiHandler.sendMessage(uiHandler.obtainMessage(MSG_WHAT_PROCESS_BACK, percent, 0));
            else {
                this.stopped = false;
                this.remaining = this.percent - selectedCount;
                if (remaining < 0) this.remaining = 0;
                this.sendMessage(MSG_WHAT_PROCESS_BACK);
            }
        }
    }

    /**
     * Manual mode only refreshes the display through the UI handler. Otherwise the shrink is split
     * into interval / maxPercent - 2 steps, which is 400 / 30 - 2 = 11 with integer division, so
     * 110 MiB shrinks 10 MiB per step over about 330 ms. A non-positive step count keeps the
     * previous stepSize, and a zero result falls back to 1 MiB.
     */
    public void animateSize(long delta) {
        if (this.manual)
            this.uiHandler.sendMessage(uiHandler.obtainMessage(MSG_WHAT_PROCESS_BACK, percent, 0));
        else {
            this.stopped = false;
            if (this.interval > 0) {
                long t = this.interval / this.maxPercent - 2;
                if (t > 0) {
                    this.stepSize = this.size / t;
                }
            }
            if (this.stepSize <= 0)
                this.stepSize = 1024 * 1024;
            this.sendMessage(MSG_WHAT_PROCESS_BACK);
        }
    }

    public void setVisible(boolean shown) {
        if (shown) {
            this.shadowText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the text but keeps its layout space.
            this.shadowText.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the listener as finishListener, separate from the end listener of upward runs. Shows
     * the title and formatted size; a negative size hides the number and counts as 0 for
     * updateSize.
     */
    public void start(ResultData result, EndListener listener) {
        // start animation
        this.finishListener = listener;
        this.data = result;
        this.shadowText.setVisibility(View.VISIBLE);
        this.label.setVisibility(View.VISIBLE);
        this.label.setText(result.title);
        MetricsUtils.setBackground(this.label, new ColorDrawable());
        this.label.setOnClickListener(null);

        if (this.data.size < 0) {
            this.shadowText.setVisibility(View.INVISIBLE);
        } else {
            String sizeUnit = FileSizeFormatter.getSizeUnit(this.data.size);
            this.shadowText.setUnit(sizeUnit);
            String sizeStr = FileSizeFormatter.formatSize(this.data.size);
            this.shadowText.setNumber(sizeStr);
        }
        this.totalSize = this.data.size;
        if(this.totalSize < 0) this.totalSize = 0;
        this.startAnimation();
    }

    /**
     * Shows what remains of totalSize after a fraction is removed: 200 MiB at 0.25 shows 150 MiB,
     * and 1 shows 0. Requires start to have set totalSize.
     */
    public void updateSize(float percentage) {
            long size = this.totalSize;
            size -= (long) (this.totalSize * percentage);
            this.shadowText.setNumber(FileSizeFormatter.formatSize(size));
    }

    /**
     * Static accessors taking the counter as an argument; the setters below return the value they
     * assign.
     */
    static public boolean isManual(final ProgressCounter progressCounter) {
        return progressCounter.manual;
    }

    static public int getStepPercent(final ProgressCounter progressCounter) {
        return progressCounter.stepPercent;
    }

    static public long getStepSize(final ProgressCounter progressCounter) {
        return progressCounter.stepSize;
    }

    static public Handler getUiHandler(final ProgressCounter progressCounter) {
        return progressCounter.uiHandler;
    }

    static public BoostAnimShadowText getShadowText(final ProgressCounter progressCounter) {
        return progressCounter.shadowText;
    }

    static public boolean isHidden(final ProgressCounter progressCounter) {
        return progressCounter.hidden;
    }

    static public RocketView getRocket(final ProgressCounter progressCounter) {
        return progressCounter.rocket;
    }

    static public EndListener getListener(final ProgressCounter progressCounter) {
        return progressCounter.listener;
    }

    static public int getTarget(final ProgressCounter progressCounter) {
        return progressCounter.target;
    }

    static public int getPercent(final ProgressCounter progressCounter) {
        return progressCounter.percent;
    }

    static public int getMaxPercent(final ProgressCounter progressCounter) {
        return progressCounter.maxPercent;
    }

    static public boolean isSizeMode(final ProgressCounter progressCounter) {
        return progressCounter.sizeMode;
    }

    static public long getSize(final ProgressCounter progressCounter) {
        return progressCounter.size;
    }

    static public String getExtra(final ProgressCounter progressCounter) {
        return progressCounter.extra;
    }

    static public boolean isPaused(final ProgressCounter progressCounter) {
        return progressCounter.paused;
    }

    static public EndListener getFinishListener(final ProgressCounter progressCounter) {
        return progressCounter.finishListener;
    }

    /**
     * Runs updateDisplay, so start must have set data first.
     */
    static public void refreshDisplay(final ProgressCounter progressCounter) {
        progressCounter.updateDisplay();
    }

    static public boolean isStopped(final ProgressCounter progressCounter) {
        return progressCounter.stopped;
    }

    static public int getRemaining(final ProgressCounter progressCounter) {
        return progressCounter.remaining;
    }

    /**
     * Forwards to applyLevel with the same level mapping.
     */
    static public void applyLevelOf(final ProgressCounter progressCounter, final int percent, final boolean syncSkybox) {
        progressCounter.applyLevel(percent, syncSkybox);
    }

    /**
     * Writes the field that UiHandler reads to cut a shrinking run short.
     */
    static public boolean setStopped(final ProgressCounter progressCounter, final boolean stopped) {
        return progressCounter.stopped = stopped;
    }

    static public long setSize(final ProgressCounter progressCounter, final long size) {
        return progressCounter.size = size;
    }

    static public int setPercent(final ProgressCounter progressCounter, final int percent) {
        return progressCounter.percent = percent;
    }

    static public boolean setPaused(final ProgressCounter progressCounter, final boolean paused) {
        return progressCounter.paused = paused;
    }

    static public boolean setFinishing(final ProgressCounter progressCounter, final boolean finishing) {
        return progressCounter.finishing = finishing;
    }
}
