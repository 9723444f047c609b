/*
 * Drives a simulated scan progress from 0 to 1 by running an endless, linear Animation on the scan
 * view. Each tick adds the elapsed milliseconds times rate to progress and reports the progress,
 * capped at 1, to the Callback. Reaching 1 clears the view's animation and fires onCycleFinished.
 * startAnimation resets progress and lastTime before each run.
 */
package cpu.ui;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.ex.cpu.ScanningCpuView;

public class ScanningAnimator {
    public int mode = 0;            // simulation mode
    public float rate = 35;    // progress advancing rate
    public ScanningCpuView view;
    public AnimationTicker ticker;
    public float progress = 0;        // current progress
    public float lastTime = 0;        // time of last tick
    public Callback callback;

    /**
     * These rates are progress per millisecond. rateFast fills in 2 seconds, rateNormal in 10,
     * rateLow in about 60 and rateMin in about 300.
     */
    public float rateMin = 3.3333333e-06F;
    public float rateLow = 1.6666667e-05F;
    public float rateNormal = 0.0001F;
    public float rateFast = 0.0005F;

    private class AnimationTicker extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolated time runs from 0 to 1 over the 1,000,000 ms duration, so scaling the
            // step by 1,000,000 gives elapsed milliseconds.
            float delta = (interpolatedTime - ScanningAnimator.this.lastTime) * 1000000f;
            float newProgress = ScanningAnimator.this.progress;
            newProgress += delta * ScanningAnimator.this.rate;
            ScanningAnimator.this.progress = newProgress;
            if (ScanningAnimator.this.callback != null)
                ScanningAnimator.this.callback
                        .onProgressChanged(ScanningAnimator.this.progress > 1.f ? 1.f : ScanningAnimator.this.progress);
            // The animation stops at completion only when a callback is set; without one, progress
            // keeps growing past 1.
            if (ScanningAnimator.this.progress >= 1.f) {
                if (ScanningAnimator.this.callback != null) {
                    stopAnimation();
                    ScanningAnimator.this.callback.onCycleFinished();
                }
            }
            // lastTime is stored after the tick so the next delta covers only newly elapsed time.
            ScanningAnimator.this.lastTime = interpolatedTime;
        }
    }

    public ScanningAnimator(ScanningCpuView view) {
        this.view = view;
        this.ticker = new AnimationTicker();
        this.ticker.setRepeatCount(Animation.INFINITE);
        this.ticker.setDuration(1000000);
        this.ticker.setInterpolator(new LinearInterpolator());
        this.ticker.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                mode = 1;
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                rate = rateFast;
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mode = 0;
            }
        });
        // The constructor leaves rate at rateNormal, but startAnimation switches to rateFast, so
        // runs started there fill at the fast rate.
        rate = rateNormal;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCycleFinished();

        void onProgressChanged(float progress);
    }

    public void stopAnimation() {
        view.clearAnimation();
    }

    public void startAnimation() {
        // Resetting both fields means a restart begins at 0 with no leftover delta from the last
        // run.
        progress = lastTime = 0;
        rate = rateFast;
        view.startAnimation(ticker);
    }
}
