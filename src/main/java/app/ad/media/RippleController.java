/*
 * Runs a two-circle touch ripple on a view. A down event records the touch point and posts
 * longPressRunnable after the tap timeout; that runnable fades in the centered fill circle, and
 * unless the gesture ends first, the press circle then grows from the touch point toward the view
 * center and maxRadius. Release, cancel or a move outside clipBounds marks the gesture handled and
 * calls finishRipple, which continues that growth from the current radius and starts a fade-out.
 * Animator listeners write animated values back through the static accessors, and draw paints both
 * circles. setSize must run before touches and drawing, because it sets the sizes, radii and
 * clipBounds.
 */
package app.ad.media;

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

public class RippleController {
    /**
     * Static, so every controller shares it. A down event clears it, and while it is false, any
     * controller without an active touch ignores events. finishRipple(false) sets it back to true,
     * and finishRipple(true) leaves it unchanged.
     */
    public static boolean enabled = true;
    public boolean circleMode = true;
    /**
     * Set by a down event and cleared when longPressRunnable runs; while it is true, the runnable
     * may still be pending in the view's queue.
     */
    public boolean pressed = false;
    public boolean touchActive = false;
    public Paint fillPaint;
    public Paint pressPaint;
    /**
     * Timings in milliseconds. delayDuration scales the final expansion, and expandDuration is the
     * expansion after fade-in. fadeDuration and fadeOutDelay serve as fade-out durations, and
     * fadeOutDelay also delays the handler message.
     */
    public long delayDuration = 250;
    public long expandDuration = 1200;
    public long fadeDuration = 500;
    public long fadeOutDelay = 150;
    public boolean instantExit = false;
    /**
     * When true, finishRipple also expands the press circle for a non-click end where no center
     * animation was running.
     */
    public boolean keepOnCancel = true;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator radiusAnimator;
    /**
     * Set once up, cancel or an outside move ends the gesture, so later events of the same gesture
     * skip finishRipple; resetState clears it on the next down.
     */
    public boolean handled;
    public Handler handler = new ClickHandler(this, Looper.getMainLooper());
    public float drawRadius;
    public float currentRadius;
    public float centerX;
    public float centerY;
    public float viewWidth;
    public float viewHeight;
    public View view = null;
    public float offsetX = 0;
    public float offsetY = 0;
    public float clipTop = 0;
    public float extraOffset = 0;
    public float maxRadius;
    public RectF clipBounds = new RectF();
    public View.OnClickListener clickListener;
    public int maxAlpha = 255;
    public int minAlpha = 0;
    public ValueAnimator centerXAnimator;
    public ValueAnimator centerYAnimator;
    public View.OnTouchListener touchListener;
    public Runnable longPressRunnable = new RippleLongPressRunnable(this);
    /**
     * Alpha range of the 140 ms fill fade-in started by longPressRunnable.
     */
    public int startAlpha = 70;
    public int endAlpha = 255;

    public int fillColor = 0xFFE9EDF2;
    public int highlightColor = 0xFFD9E0E7;

    public Throttle host;

    public static boolean setEnabled(boolean value) {
        return enabled = value;
    }

    /**
     * The listener and runnable classes use these static accessors to read controller state and
     * start its animations.
     */
    public static boolean isHandled(RippleController controller) {
        return controller.handled;
    }

    public static long getExpandDuration(RippleController controller) {
        return controller.expandDuration;
    }

    public static View getView(RippleController controller) {
        return controller.view;
    }

    public static Paint getPressPaint(RippleController controller) {
        return controller.pressPaint;
    }

    public static Throttle getHost(RippleController controller) {
        return controller.host;
    }

    public static Paint getFillPaint(RippleController controller) {
        return controller.fillPaint;
    }

    public static Handler getHandler(RippleController controller) {
        return controller.handler;
    }

    public static boolean isInstantExit(RippleController controller) {
        return controller.instantExit;
    }

    public static long getFadeOutDelay(RippleController controller) {
        return controller.fadeOutDelay;
    }

    public static View.OnClickListener getClickListener(RippleController controller) {
        return controller.clickListener;
    }

    public static void expandRipple(RippleController controller, long duration) {
        controller.startExpandAnimation(duration);
    }

    public static void runFadeAnimation(RippleController controller, long duration) {
        controller.startFadeAnimation(duration);
    }

    public static boolean setPressedFlag(RippleController controller, boolean value) {
        controller.pressed = value;
        return value;
    }

    /**
     * Drops any pending longPressRunnable from the view's queue; pressed is left as it is.
     */
    public final void cancelCallbacks() {
        view.removeCallbacks(longPressRunnable);
    }

    /**
     * Runs on each down, so a new gesture starts unhandled, with zero press radius and both
     * circles invisible.
     */
    public final void resetState() {
        handled = false;
        currentRadius = 0;
        if (fillPaint != null) {
            fillPaint.setAlpha(0);
        }
        if (pressPaint != null) {
            pressPaint.setAlpha(0);
        }
    }

    public RippleController(View view, boolean mode) {
        this.view = view;
        circleMode = mode;
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(0);
        pressPaint = new Paint();
        pressPaint.setColor(highlightColor);
        pressPaint.setAntiAlias(true);
        pressPaint.setAlpha(0);
        host = new ThrottledInvalidator(this);
    }

    public void setDurations(long delay, long fadeOut, long expand, long fade) {
        delayDuration = delay;
        fadeOutDelay = fadeOut;
        expandDuration = expand;
        fadeDuration = fade;
    }

    /**
     * Height comes first. Circle mode uses the shorter side over 2.2, and the other mode uses half
     * the diagonal: for height 100 and width 300, that is 100/2.2 ≈ 45.5 or sqrt(100²+300²)/2 ≈
     * 158.1, stored in both maxRadius and drawRadius.
     */
    public void setSize(float height, float width) {
        viewHeight = height;
        viewWidth = width;
        float radius = (float) Math.sqrt(Math.abs(viewHeight) * Math.abs(viewHeight) + Math.abs(viewWidth) * Math.abs(viewWidth));
        maxRadius = circleMode ? Math.min(viewHeight, viewWidth) / 2.2f : radius / 2f - 0;
        drawRadius = circleMode ? Math.min(viewHeight, viewWidth) / 2.2f : radius / 2f - 0;
        // The base onRadiusChange throws a NullPointerException, so setSize needs a subclass that
        // overrides it.
        onRadiusChange(drawRadius);
        clipBounds.set(offsetX, offsetY, viewWidth, viewHeight);
        view.invalidate();
    }

    // The base class has no radius handling; subclasses override this.
    public void onRadiusChange(float radius) {
        throw null;
    }

    /**
     * Ends a gesture; clicked is true only when an up event ends it.
     */
    public final void finishRipple(boolean clicked) {
        touchActive = false;
        if (!clicked) {
            enabled = true;
        }
        // When neither the center motion nor the fill fade-in is running, the fill circle is
        // hidden and fades out over fadeDuration with no delay or expansion.
        if ((centerXAnimator == null || !centerXAnimator.isRunning()) && (fadeInAnimator == null || !fadeInAnimator.isRunning())) {
            if (fadeOutAnimator != null) {
                fadeOutAnimator.cancel();
            }
            if (fadeInAnimator != null) {
                fadeInAnimator.cancel();
            }
            if (fillPaint != null) {
                fillPaint.setAlpha(0);
                host.invoke(false);
            }
            startFadeOut(fadeDuration, 0, clicked);
            return;
        }
        // Read before the cancels below stop the animator.
        boolean expandRunning = centerXAnimator != null && centerXAnimator.isRunning();
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
        if (centerXAnimator != null) {
            centerXAnimator.cancel();
        }
        if (centerYAnimator != null) {
            centerYAnimator.cancel();
        }
        // Remaining share of the radius animation, used to scale the next durations
        float progressFraction = 1f;
        if (radiusAnimator != null) {
            if (radiusAnimator.isRunning()) {
                // Example: radius animation 40% done leaves 0.6, so with delayDuration 250 the
                // expansion takes 150 ms and the fade-out waits 150 ms.
                progressFraction -= radiusAnimator.getAnimatedFraction();
            }
            radiusAnimator.cancel();
        }
        if (pressPaint != null) {
            pressPaint.setAlpha(maxAlpha);
        }
        if (clicked || expandRunning || keepOnCancel) {
            startExpandAnimation((long) (delayDuration * progressFraction));
        }
        // The fade-out lasts fadeOutDelay and starts only once the shortened expansion has had
        // time to finish.
        startFadeOut(fadeOutDelay, (long) (delayDuration * progressFraction), clicked);
    }

    /**
     * Animates from maxAlpha to minAlpha; sendMessage tells RippleFadeListener to post handler
     * message 0 when the animation starts.
     */
    public final void startFadeOut(long duration, long delay, boolean sendMessage) {
        fadeOutAnimator = ValueAnimator.ofInt(maxAlpha, minAlpha).setDuration(duration);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setStartDelay(delay);
        fadeOutAnimator.addUpdateListener(new AlphaAnimatorListener(this));
        fadeOutAnimator.addListener(new RippleFadeListener(this, sendMessage));
        fadeOutAnimator.start();
    }

    public void onTouchEvent(MotionEvent event) {
        if (!enabled && !touchActive) {
            return;
        }
        if (touchListener != null) {
            // The extra listener sees every event first, and its return value is ignored.
            touchListener.onTouch(view, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                enabled = false;
                resetState();
                centerX = event.getX();
                centerY = event.getY();
                // A repeated down removes the still-pending runnable before posting a fresh one.
                if (pressed) {
                    cancelCallbacks();
                }
                pressed = true;
                view.postDelayed(longPressRunnable, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
                if (!handled) {
                    if (pressed) {
                        // A release before the tap timeout starts the fade-in at once;
                        // finishRipple then finds it running and takes the expansion branch.
                        cancelCallbacks();
                        longPressRunnable.run();
                    }
                    handled = true;
                    finishRipple(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first exit from clipBounds ends the gesture; handled blocks repeats.
                if (!handled && !clipBounds.contains(event.getX(), event.getY())) {
                    cancelCallbacks();
                    handled = true;
                    finishRipple(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    cancelCallbacks();
                }
                if (!handled) {
                    handled = true;
                    finishRipple(false);
                }
                break;
        }
    }

    /**
     * All three animators share one duration and a linear curve, so the circle reaches the view
     * center as it reaches maxRadius. Growth starts at currentRadius, so a partly grown circle
     * continues.
     */
    public final void startExpandAnimation(long duration) {
        pressPaint.setAlpha(maxAlpha);
        centerXAnimator = ValueAnimator.ofFloat(centerX, viewWidth / 2).setDuration(duration);
        centerXAnimator.setInterpolator(new LinearInterpolator());
        centerXAnimator.addUpdateListener(new RippleCenterXUpdater(this));
        centerXAnimator.start();
        centerYAnimator = ValueAnimator.ofFloat(centerY, viewHeight / 2).setDuration(duration);
        centerYAnimator.setInterpolator(new LinearInterpolator());
        centerYAnimator.addUpdateListener(new RippleCenterYUpdater(this));
        centerYAnimator.start();
        radiusAnimator = ValueAnimator.ofFloat(currentRadius, maxRadius).setDuration(duration);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        radiusAnimator.start();
    }

    /**
     * Raises the fill alpha from startAlpha to endAlpha; RippleExitListener then starts the
     * expansion if the gesture is still open.
     */
    public final void startFadeAnimation(long duration) {
        fadeInAnimator = ValueAnimator.ofInt(startAlpha, endAlpha).setDuration(duration);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addUpdateListener(new RippleAlphaUpdater(this));
        fadeInAnimator.addListener(new RippleExitListener(this));
        fadeInAnimator.start();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The fill circle is centered with drawRadius, and the press circle follows centerX, centerY
     * and currentRadius. Circles with alpha 0 are skipped, and drawing is clipped to offsetX to
     * viewWidth minus offsetX and clipTop to viewHeight.
     */
    public void draw(Canvas canvas) {

        canvas.save();
        canvas.clipRect(offsetX, clipTop, viewWidth  - offsetX, viewHeight);
        if (fillPaint != null && fillPaint.getAlpha() != 0) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, drawRadius, fillPaint);
        }
        if (pressPaint != null && pressPaint.getAlpha() != 0) {
            canvas.drawCircle(centerX , centerY , currentRadius, pressPaint);
        }
        canvas.restore();

    }

}
