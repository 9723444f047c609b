/*
 * Drives a simulated speed test dial from a custom Animation that repeats forever, so every frame
 * of the view calls nextFrame. Progress advances by 1/duration per millisecond of uptime and is
 * split into three phases at thresholds 500 ms in from each end. Each frame reads the live receive
 * speed from WifiSpeedMonitor, shapes it for the current phase and sends a ScanSample to the
 * listener. The rates and onScanStart depend on start, so setDuration and setListener must come
 * first. Reaching progress 1 or calling finish posts a stop that clears the animation, resets
 * state and reports onFinished.
 */
package app.wifi.scan.result.ui;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import app.image.AppContextHolder;
import app.launcher.ActivityLauncher;
import app.wifi.boost.speed.WifiSpeedMonitor;
import com.special.wifi.lib.antivirus.view.SpeedTestProgressView;

import java.util.Random;

public class SpeedTestAnimator implements ScanController {

	/**
	 * Reports each animation frame (progress, speeds) to the UI layer.
	 */
	public ScanListener callback;

	/**
	 * Can pass 1 on the last frame, but samples report at most 1.
	 */
	public float progress = 0.0f;
	/**
	 * phaseBase is the progress at which the current phase began. phaseSpan is the distance from
	 * there to the phase's limit, and stays 0 until clampStep first sets it.
	 */
	public float phaseBase = 0.0f;
	public float phaseSpan = 0.0f;

	/**
	 * Current step length = current speed
	 */
	public float currentStep = 0.0f;
	/**
	 * Last speed that computeSpeed showed, also used by clampStep's 10% limit. 0 means there is
	 * none yet in this phase.
	 */
	public float lastSpeed = 0.0f;

	public final SpeedTestProgressView view;
	public final SpeedTestAnimator.ProgressAnimation animation;
	public long duration;
	public float step = 0.0f;
	public float fastThreshold;
	public float slowThreshold;
	/**
	 * True from start until the stop task runs. It prevents a second start and makes finish do
	 * nothing before start.
	 */
	public boolean started = false;
	public long startTime;
	public long lastTime;
	public int phase;

	public SpeedTestAnimator(SpeedTestProgressView view, long duration) {
		this.view = view;
		this.duration = duration;
		this.animation = new SpeedTestAnimator.ProgressAnimation();
		this.animation.setRepeatCount(Animation.INFINITE);
		// Paired with infinite repeat, so applyTransformation fires on every frame. The
		// interpolated time is ignored; progress comes from uptime.
		this.animation.setDuration(1000000L);
		this.animation.setInterpolator(new LinearInterpolator());
		this.animation.setAnimationListener(new SpeedAnimationListener(this));
	}

	public static SpeedTestProgressView getView(SpeedTestAnimator animator) {
		return animator.view;
	}

	public static void restartFromOutside(SpeedTestAnimator animator) {
		animator.reset();
	}

	public static boolean setStarted(SpeedTestAnimator animator, boolean started) {
		animator.started = started;
		return started;
	}

	public final void reset() {
		this.startTime = 0L;
		this.lastTime = 0L;
		this.progress = 0.0f;
		this.phase = 0;
		this.resetPhase();
	}

	/**
	 * Starts the run. The rates are recomputed on every call, so a setDuration before this call takes
	 * effect.
	 */
	@Override
	public void start() {
		// With duration 10000, step is 0.0001 per ms, fastThreshold 0.05 and slowThreshold 0.95,
		// so phase 0 is the first 500 ms and phase 2 the last 500 ms. At 1000 or less the
		// thresholds meet or cross, and phase 1 is never reached.
		this.step = 1.0f / this.duration;
		this.fastThreshold = 500.0f * this.step;
		this.slowThreshold = 1.0f - 500.0f * this.step;
		if(!this.started) {
			this.view.startAnimation(this.animation);
			this.startTime = SystemClock.uptimeMillis();
			this.started = true;
			if(this.callback != null) {
				this.callback.onScanStart();
			}
		}
	}

	@Override
	public void finish(boolean cancelled) {
		// Does nothing before the run starts. The flag is passed on to onFinished.
		if(this.started) {
			View view = this.view;
			if(view != null) {
				// Posting makes the stop run on the view's thread, whichever thread calls finish.
				view.post(new AnimationStopTask(this, cancelled));
			}

		}
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public void setListener(ScanListener callback) {
		this.callback = callback;
	}

	public ScanSample nextFrame() {
		// Once progress reaches 1, the run stops, not cancelled, and no sample is sent.
		if(this.progress >= 1.0F) {
			this.finish(false);
			return null;
		} else {
			// A 16 ms frame at step 0.0001 adds 0.0016 to progress.
			long time = SystemClock.uptimeMillis() - this.startTime;
			float animationStep = (time - this.lastTime) * this.step;
			int currentPhase = this.phaseFor(this.progress);
			// A new phase restarts phaseBase at the current progress and clears the span and speed
			// state.
			if(this.phase != currentPhase) {
				this.resetPhase();
				this.phase = currentPhase;
			}
			float rawSpeed = WifiSpeedMonitor.getInstance(AppContextHolder.getAppContext()).getRxSpeed();
			float speed = rawSpeed;
			// A zero reading passes through unchanged in every phase.
			if(rawSpeed != 0.0F) {
				// Phase 0 ramps the shown speed up to the reading as progress nears fastThreshold,
				// and phase 1 smooths it. Phase 2 subtracts a ramp that grows until progress 0.99,
				// so the shown speed falls towards 0.
				if(currentPhase == 0) {
					speed = this.clampStep(this.fastThreshold, rawSpeed, this.progress - this.phaseBase + animationStep);
				} else if(currentPhase == 1) {
					speed = this.computeSpeed(this.slowThreshold, rawSpeed, this.progress - this.phaseBase + animationStep);
				} else if(currentPhase == 2) {
					speed = this.remainingStep(0.99F, rawSpeed, this.progress - this.phaseBase + animationStep);
				}
			}

			this.progress += animationStep;
			this.lastTime = time;
			// The phase reported is the one for progress before this frame's gain.
			return new ScanSample(this.phase, this.progress > 1.0F?1.0F:this.progress, speed, rawSpeed);
		}
	}

	public final void resetPhase() {
		this.phaseSpan = 0.0F;
		this.phaseBase = this.progress;
		this.currentStep = 0.0F;
		this.lastSpeed = 0.0F;
	}

	public final int phaseFor(float progress) {
		// Boundaries are inclusive: progress exactly at fastThreshold is still phase 0.
		return progress <= this.fastThreshold?0:(progress <= this.slowThreshold?1:2);
	}

	/**
	 * Returns maxStep scaled by delta over the phase span, capped at maxStep. At or past limit it
	 * returns maxStep unchanged.
	 */
	public final float clampStep(float limit, float maxStep, float delta) {
		if(this.progress >= limit) {
			return maxStep;
		} else {
			// The span is fixed on the first call in a phase, from the progress at that moment.
			if(this.phaseSpan == 0.0F) {
				this.phaseSpan = limit - this.progress;
			}

			// A span of 0.05, delta 0.01 and maxStep 20 give 4.
			float step = delta / this.phaseSpan * maxStep;
			if(step > maxStep) {
				step = maxStep;
			}

			// When a previous speed exists, one step is at most 10% of it: with lastSpeed 100 and
			// a change of 50, the step is 10.
			if(this.lastSpeed > 0.0F && step > this.lastSpeed * 0.1F) {
				this.currentStep = this.lastSpeed * 0.1F;
			} else {
				this.currentStep = step;
			}

			return this.currentStep;
		}
	}

	/**
	 * Mirror of clampStep: it starts near maxStep and reaches 0 once progress reaches limit.
	 */
	public final float remainingStep(float limit, float maxStep, float delta) {
		return maxStep - this.clampStep(limit, maxStep, delta);
	}

	// Within 5% of the last shown speed it only jitters a little; otherwise it moves towards the measured speed.
	public final float computeSpeed(float limit, float base, float delta) {
		// The first reading in a phase becomes the starting shown speed.
		if(this.lastSpeed == 0.0F) {
			this.lastSpeed = base;
		}
		float speed;
		if(base > 0.0F) {
			float change = base - this.lastSpeed;
			// A reading within 5% only jitters the shown speed, by a factor between -1/30 and
			// +1/30, and only when randomChance(45) is true.
			if(!(change / this.lastSpeed > 0.05F) && !(change / this.lastSpeed < -0.05F)) {
				if(ActivityLauncher.randomChance(45)) {
					speed = new Random().nextFloat() - 0.5F;
					float randomStep = speed / 15.0F;
					if(this.lastSpeed != 0.0F) {
						this.lastSpeed *= randomStep + 1.0F;
					} else {
						this.lastSpeed = base * (randomStep + 1.0F);
					}
				}
			} else if(ActivityLauncher.randomChance(60)) {
				// Outside 5%, when randomChance(60) is true, the shown speed steps towards the
				// reading by at most 10% of itself; otherwise it holds.
				if(change > 0.0F) {
					speed = this.clampStep(limit, change, delta);
					this.lastSpeed += speed;
				} else {
					speed = this.clampStep(limit, -change, delta);
					this.lastSpeed -= speed;
				}
			}

			// Clamped at 0, and a non-positive reading also sets it to 0.
			if(this.lastSpeed < 0.0F) {
				this.lastSpeed = 0.0F;
			}
		} else {
			this.lastSpeed = 0.0F;
		}
		return this.lastSpeed;
	}

	/**
	 * Serves only as a per-frame tick; the Transformation is never modified.
	 */
	private class ProgressAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// nextFrame returns null once progress has reached 1, after it has asked for the stop.
			ScanSample sample = SpeedTestAnimator.this.nextFrame();
			if(SpeedTestAnimator.this.callback != null && sample != null) {
				SpeedTestAnimator.this.callback.onSample(sample);
			}

		}
	}
}
