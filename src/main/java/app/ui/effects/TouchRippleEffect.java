/*
 * Draws touch feedback for a host view: a circle that moves from the touch point toward the view
 * center while growing, and a centered circle. ValueAnimators drive both circles, and a
 * RefreshDriver redraws them. The host forwards MotionEvents to onTouchEvent, calls setSize once
 * its size is known, and calls draw while drawing. A press posts a tap-timeout fade. Release or
 * cancel runs hideFeedback, which plays the expansion and fade; only a release then delivers the
 * click through a handler message. The static sEnabled flag blocks presses on every instance until
 * that click or a non-click hide.
 */
package app.ui.effects;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import app.ui.ripple.RefreshDriver;

public class TouchRippleEffect {
	/**
	 * 圆形水波纹
	 */
	/**
	 * 绘图内容区域
	 */
	public RectF bounds = new RectF();

	/**
	 * Paints the centered circle of radius baseRadius; the fade-out animator sets its alpha, and
	 * it is drawn only while alpha is non-zero.
	 */
	public Paint primaryPaint;

	/**
	 * Paints the moving circle at (touchX, touchY), or the rounded bar when cornerRadius is
	 * positive; the fade-in and expansion set its alpha.
	 */
	public Paint secondaryPaint;

	/**
	 * Applied in initPaints; change colors through setColors, which keeps the current alpha.
	 */
	public int primaryColor = 0xffe9edf2;

	public int secondaryColor = 0xffd9e0e7;

	/**
	 * Set from the press, then animated toward viewWidth / 2 by centerXAnimator.
	 */
	public float touchX;

	/**
	 * Set from the press, then animated toward viewHeight / 2 by centerYAnimator.
	 */
	public float touchY;

	/**
	 * Zeroed on each press, then animated up to maxRadius.
	 */
	public float radius;

	/**
	 * 背后半透明背景动画透明度的开始值
	 */
	public int secondaryAlpha = 0xff;

	/**
	 * 前景色的动画值
	 */
	public int minAlpha = 0;

	/**
	 * Start and end alpha of the fade-out on primaryPaint, 70 to 255 by default.
	 */
	public int fadeStartAlpha = 70;

	public int fadeEndAlpha = 0xff;

	/**
	 * 扩散动画的目标半径
	 */
	public float maxRadius;

	/**
	 * 是否圆形，还是圆角
	 */
	public boolean circular = true;

	/**
	 * 本次触摸是否已结束
	 */
	public boolean touchFinished;

	/**
	 * 是否有待执行的延迟任务
	 */
	public boolean longPressPending = false;

	/**
	 * alpha动画结束后扩散动画的时间
	 */
	public long rippleDuration = 1200;

	/**
	 * Duration of the fade-in that hideFeedback plays when no expansion or fade-out is running.
	 */
	public long fadeOutDuration = 500;

	/**
	 * 宿主View
	 */
	public View view = null;

	/**
	 * 刷新驱动
	 */
	public RefreshDriver invalidator;

	/**
	 * Animates secondaryPaint alpha from secondaryAlpha down to minAlpha; replaced on each
	 * startFadeInAnimation.
	 */
	public ValueAnimator fadeInAnimator;

	/**
	 * Animates primaryPaint alpha from fadeStartAlpha to fadeEndAlpha; its end may chain the
	 * expansion.
	 */
	public ValueAnimator fadeOutAnimator;

	/**
	 * 扩散动画时间
	 */
	public long expandDuration = 250;

	/**
	 * Fade-in duration after an expansion, and the click message's delay unless hideOnDelay is
	 * set.
	 */
	public long fadeDelay = 150;

	public boolean hideOnDelay = false;

	/**
	 * Left edge of bounds; it also insets the clip rectangle on both sides.
	 */
	public float left = 0;

	public float top = 0;

	/**
	 * 剪切区域的top
	 */
	public float clipTop = 0;

	/**
	 * 剪切区域的bottom
	 */
	public float clipBottom = 0;

	/**
	 * Radius of the centered circle, computed in setSize and passed to onRadiusChanged.
	 */
	public float baseRadius;

	/**
	 * Whether this animator is running tells hideFeedback that an expansion is in progress.
	 */
	public ValueAnimator centerXAnimator;

	public ValueAnimator centerYAnimator;

	/**
	 * Its animated fraction lets hideFeedback shorten a restarted expansion.
	 */
	public ValueAnimator radiusAnimator;

	/**
	 * When true, hideFeedback plays the expansion on every hide that reaches its second branch.
	 */
	public boolean alwaysAnimate = true;

	/**
	 * Receives every event that passes the enabled checks, before the switch; its return value is
	 * ignored.
	 */
	public View.OnTouchListener touchListener;

	/**
	 * When positive, drawEffect paints a full-height rounded bar instead of the two circles,
	 * without clipping.
	 */
	public float cornerRadius = 0;

	/**
	 * 是否处于触摸中
	 */
	public boolean pressed = false;

	/**
	 * Called from the handler rather than directly on touch, so the click comes after the fade-in
	 * starts.
	 */
	public View.OnClickListener clickListener;

	/**
	 * Shared by all instances: false from a press until the click message or a non-click hide, so
	 * other effects ignore new presses meanwhile.
	 */
	public static boolean sEnabled = true;

	/**
	 * From setSize; half of each is the moving circle's target center.
	 */
	public float viewHeight;

	public float viewWidth;

	/**
	 * 延迟分发点击事件
	 */
	public Handler handler = new TouchEffectHandler(this, Looper.getMainLooper());

	/**
	 * Posted on the host for the tap timeout after each press; run early on a quick release.
	 */
	public Runnable delayedHide = new DelayedHideRunnable(this);

	/**
	 * circle selects how setSize derives the radii; paints start transparent, so nothing shows
	 * until a press.
	 */
	public TouchRippleEffect(View view, boolean circle) {
		this.view = view;
		this.circular = circle;
		initPaints();
	}

	/**
	 * 初始化paint和刷新驱动
	 */
	public final void initPaints() {
		// initPaints also creates the invalidator, so it must run before any animation refreshes.
		primaryPaint = new Paint();
		primaryPaint.setColor(primaryColor);
		primaryPaint.setAntiAlias(true);
		primaryPaint.setAlpha(0);

		secondaryPaint = new Paint();
		secondaryPaint.setColor(secondaryColor);
		secondaryPaint.setAntiAlias(true);
		secondaryPaint.setAlpha(0);

		invalidator = new TouchEffectInvalidator(this);
	}

	/**
	 * 点击回调立即触发，不再延迟
	 */
	public void enableImmediateHide() {
		// Only sets the flag, which the next clicking fade-in reads.
		hideOnDelay = true;
	}

	/**
	 * 隐藏点击涟漪反馈
	 * 
	 * @param restartOnStart
	 *            是否在动画开始时触发点击
	 */
	public final void hideFeedback(boolean restartOnStart) {
		// 设置标志位
		pressed = false;
		// A non-click hide re-enables touches at once; a click hide leaves that to the handler
		// message.
		if (!restartOnStart) {
			sEnabled = true;
		}

		// Neither the expansion nor the tap-timeout fade-out has started yet, so only a fade-in of
		// fadeOutDuration with no delay is played.
		if ((centerXAnimator == null || !centerXAnimator.isRunning())
				&& (fadeOutAnimator == null || !fadeOutAnimator.isRunning())) {
			if (fadeInAnimator != null) {
				fadeInAnimator.cancel();
			}
			if (fadeOutAnimator != null) {
				fadeOutAnimator.cancel();
			}

			if (primaryPaint != null) {
				primaryPaint.setAlpha(0);
				invalidator.refresh(false);
			}

			startFadeInAnimation(fadeOutDuration, 0, restartOnStart);
		} else {
			// Captured before the cancels below stop the animator.
			boolean expandAnimate = centerXAnimator != null && centerXAnimator.isRunning();
			if (fadeInAnimator != null) {
				fadeInAnimator.cancel();
			}
			if (fadeOutAnimator != null) {
				fadeOutAnimator.cancel();
			}
			if (centerXAnimator != null) {
				centerXAnimator.cancel();
			}
			if (centerYAnimator != null) {
				centerYAnimator.cancel();
			}
			// Share of the expansion still to run: cancelled at fraction 0.4 leaves 0.6, so with
			// expandDuration 250 the new expansion lasts 150 ms. It stays 1 when no radius
			// animation was running.
			float animDelta = 1;
			if (radiusAnimator != null) {
				if (radiusAnimator.isRunning()) {
					animDelta = (1 - radiusAnimator.getAnimatedFraction());
				}
				radiusAnimator.cancel();
			}
			if (secondaryPaint != null) {
				secondaryPaint.setAlpha(secondaryAlpha);
			}
			// The restarted expansion continues from the last animated touchX, touchY and radius,
			// which the cancels leave in place.
			if (restartOnStart || expandAnimate || alwaysAnimate) {
				startExpandAnimation((long) (expandDuration * animDelta));
			}

			// The fade-in waits for the remaining expansion, then runs for fadeDelay.
			startFadeInAnimation(fadeDelay, (long) (expandDuration * animDelta), restartOnStart);
		}

	}

	/**
	 * 直接设置颜色，此函数不会触发View重绘
	 * 
	 * @param primary
	 *            前景色
	 * @param secondary
	 *            背景色
	 */
	public void setColors(int primary, int secondary) {
		primaryColor = primary;
		secondaryColor = secondary;
		if (primaryPaint != null) {
			// Paint.setColor also replaces alpha, so the current alpha is saved and restored to
			// keep an animation's value.
			int alpha = primaryPaint.getAlpha();
			primaryPaint.setColor(primaryColor);
			primaryPaint.setAlpha(alpha);
		}
		if (secondaryPaint != null) {
			int alpha = secondaryPaint.getAlpha();
			secondaryPaint.setColor(secondaryColor);
			secondaryPaint.setAlpha(alpha);
		}
	}

	/**
	 * 设置动画时间
	 * 
	 * @param expand
	 *            按下动画时间
	 * @param fade
	 *            过度时间
	 * @param ripple
	 *            已经处于按下时播放的扩散动画的时间
	 * @param fadeOut
	 *            已经按下时Alpha隐藏动画的时间
	 */
	public void setDurations(long expand, long fade, long ripple, long fadeOut) {
		// Read when the next animator is built; running animators keep their durations.
		expandDuration = expand;
		fadeDelay = fade;
		rippleDuration = ripple;
		fadeOutDuration = fadeOut;
	}

	/**
	 * 设置动画透明度
	 * 
	 * @param start
	 *            按下动画开始值
	 * @param min
	 *            普通背景
	 * @param fadeStart
	 *            alpha动画开始值
	 * @param fadeEnd
	 *            alpha动画结束值
	 */
	public void setFadeAlphas(int start, int min, int fadeStart, int fadeEnd) {
		// start seeds the fade-in and expansion alpha, min ends the fade-in, and fadeStart and
		// fadeEnd bound the fade-out.
		secondaryAlpha = start;
		minAlpha = min;
		fadeStartAlpha = fadeStart;
		fadeEndAlpha = fadeEnd;
	}

	/**
	 * 设置View大小
	 * 
	 * @param heightSpace
	 *            高
	 * @param widthSpace
	 *            宽
	 */
	public void setSize(float heightSpace, float widthSpace) {
		viewHeight = heightSpace;
		viewWidth = widthSpace;
		// Circular uses the smaller side divided by 2.2, so 100 by 220 gives about 45.45;
		// otherwise half the width. Both radii get the same value.
		maxRadius = circular ? Math.min(viewHeight, viewWidth) / 2.2f : viewWidth / 2;
		baseRadius = circular ? Math.min(viewHeight, viewWidth) / 2.2f : viewWidth / 2;
		onRadiusChanged(baseRadius);
		// Until setSize runs, bounds is empty, contains is false, and the first ACTION_MOVE ends
		// the press.
		bounds.set(left, top, viewWidth, viewHeight);
		view.invalidate();
	}

	/**
	 * 按下动画结束开始消失动画
	 * 
	 * @param fadeDuration
	 *            时间
	 * @param startDelay
	 *            延时
	 * @param restartOnStart
	 *            开始时是否触发点击
	 */
	public final void startFadeInAnimation(long fadeDuration, long startDelay, boolean restartOnStart) {
		// hideFeedback cancels the previous fadeInAnimator before this call replaces it.
		fadeInAnimator = ValueAnimator.ofInt(secondaryAlpha, minAlpha).setDuration(fadeDuration);
		fadeInAnimator.setInterpolator(new LinearInterpolator());
		fadeInAnimator.setStartDelay(startDelay);
		fadeInAnimator.addUpdateListener(new PrimaryAlphaUpdateListener(this));

		fadeInAnimator.addListener(new TouchEffectAnimatorListener(this, restartOnStart));
		fadeInAnimator.start();
	}


	/**
	 * 处理点击事件
	 * 
	 * @param event
	 */
	public void onTouchEvent(MotionEvent event) {
		// A disabled host ends an active press without a click and ignores the event.
		if (!view.isEnabled()) {
			if (pressed && !touchFinished) {
				cancelDelayedHide();
				touchFinished = true;
				hideFeedback(false);
			}
			return;
		}

		// Another effect holds the press and this one is not pressed, so the event is dropped,
		// touchListener included.
		if (!sEnabled && !pressed) {
			return;
		}

		if (touchListener != null) {
			touchListener.onTouch(view, event);
		}

		// getAction is compared without masking, so pointer-down and pointer-up actions of a
		// second finger match no case.
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			sEnabled = false;
			// Clears touchFinished and zeroes radius and both alphas before the new coordinates
			// are stored.
			resetPressState();
			touchX = event.getX();
			touchY = event.getY();
			// Removes a delayed hide from an earlier press so only one is pending.
			if (longPressPending) {
				cancelDelayedHide();
			}
			longPressPending = true;
			// If the finger is still down after the tap timeout, delayedHide starts the fade-out,
			// whose end chains the expansion.
			view.postDelayed(delayedHide, ViewConfiguration.getTapTimeout());
			break;
		case MotionEvent.ACTION_CANCEL:
			if (longPressPending) {
				cancelDelayedHide();
			}
			// Already ended by a move outside bounds or a disabled host; ending again would replay
			// the animations.
			if (touchFinished) {
				break;
			}
			touchFinished = true;
			hideFeedback(false);
			break;
		case MotionEvent.ACTION_UP: {
			// Already ended by a move outside bounds or a cancel, so no click is delivered.
			if (touchFinished) {
				break;
			}

			// A release before the tap timeout runs the hide at once, so hideFeedback sees a
			// running fade-out and takes the expansion branch.
			if (longPressPending) {
				cancelDelayedHide();
				delayedHide.run();
			}

			// Set before hideFeedback, whose cancel of the fade-out fires its end listener, so no
			// second expansion is chained.
			touchFinished = true;
			hideFeedback(true);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			// 坐标点不在Bounds范围内
			if (!touchFinished && !bounds.contains(event.getX(), event.getY())) {
				// Ends the press as a cancel would: no click, and sEnabled is restored.
				cancelDelayedHide();
				touchFinished = true;
				hideFeedback(false);
			}
			break;
		}
	}


	/**
	 * 重设standby背景
	 */
	public final void resetPressState() {
		// Radius 0 makes the next expansion grow from nothing.
		touchFinished = false;
		radius = 0;
		if (primaryPaint != null) {
			primaryPaint.setAlpha(0);
		}
		if (secondaryPaint != null) {
			secondaryPaint.setAlpha(0);
		}
	}

	/**
	 * 取消延迟任务
	 */
	public final void cancelDelayedHide() {
		// Only removes the posted runnable; longPressPending stays true until delayedHide runs or
		// the next press sets it.
		view.removeCallbacks(delayedHide);
	}

	/**
	 * 播放扩散动画
	 * @param duration 	动画时间
	 */
	public final void startExpandAnimation(long duration) {
		// Three linear animators of equal duration move the center from the touch point to the
		// view center and grow radius to maxRadius. A touch at (20, 30) in a 200 by 100 view ends
		// at (100, 50). Only the radius listener refreshes, and that also redraws the moved
		// center. Alpha jumps to secondaryAlpha so the circle shows from the first frame.
		secondaryPaint.setAlpha(secondaryAlpha);
		// 设置x原点
		centerXAnimator = ValueAnimator.ofFloat(touchX, viewWidth / 2).setDuration(duration);
		centerXAnimator.setInterpolator(new LinearInterpolator());
		centerXAnimator.addUpdateListener(new CenterXUpdateListener(this));
		centerXAnimator.start();

		// 设置y原点
		centerYAnimator = ValueAnimator.ofFloat(touchY, viewHeight / 2).setDuration(duration);
		centerYAnimator.setInterpolator(new LinearInterpolator());
		centerYAnimator.addUpdateListener(new CenterYUpdateListener(this));
		centerYAnimator.start();

		// 设置半径
		radiusAnimator = ValueAnimator.ofFloat(radius, maxRadius).setDuration(duration);
		radiusAnimator.setInterpolator(new LinearInterpolator());
		radiusAnimator.addUpdateListener(new TouchRadiusUpdateListener(this));
		radiusAnimator.start();
	}

	/**
	 * 立即开始alpha动画
	 */
	public final void startFadeOutAnimation(long duration) {
		// The end listener starts the expansion with rippleDuration if the touch is still active.
		fadeOutAnimator = ValueAnimator.ofInt(fadeStartAlpha, fadeEndAlpha).setDuration(duration);
		fadeOutAnimator.setInterpolator(new LinearInterpolator());
		fadeOutAnimator.addUpdateListener(new SecondaryAlphaUpdateListener(this));

		fadeOutAnimator.addListener(new FadeOutEndListener(this));
		fadeOutAnimator.start();
	}

	/**
	 * 绘图(背景)
	 * 
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		drawEffect(canvas, true);
	}

	/**
	 * 绘图
	 * 
	 * @param canvas
	 * @param drawStaticRadius
	 */
	public void drawEffect(Canvas canvas, boolean drawStaticRadius) {
		// save and restore limit the clip to this call.
		canvas.save();
		if (cornerRadius > 0) {
			// Bar of width 2 * radius centered on touchX: touchX 50 and radius 20 span 30 to 70.
			RectF rectF = new RectF(touchX - radius, 0, touchX + radius, viewHeight);
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, secondaryPaint);
		} else {
			// Keeps the circles inside the view, inset by left on both sides and starting at
			// clipTop.
			canvas.clipRect(left, clipTop, viewWidth - left, viewHeight);
			// Circles with zero alpha are skipped.
			if (primaryPaint != null && primaryPaint.getAlpha() != 0) {
				canvas.drawCircle(viewWidth / 2, viewHeight / 2, baseRadius, primaryPaint);
			}
			if (secondaryPaint != null && secondaryPaint.getAlpha() != 0) {
				canvas.drawCircle(touchX, touchY, radius, secondaryPaint);
			}
		}

		canvas.restore();
	}

	/**
	 * Called from setSize after baseRadius is recomputed.
	 */
	public void onRadiusChanged(float baseRadius) {
		// override by sub class
	}

	public void setCornerRadius(float cornerRadius) {
		// Takes effect on the next draw; nothing is invalidated here.
		this.cornerRadius = cornerRadius;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	public View.OnClickListener getOnClickListener() {
		return clickListener;
	}


}
