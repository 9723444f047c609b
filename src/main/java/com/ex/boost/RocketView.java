package com.ex.boost;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ex.boost.R;

import app.boost.counter.RocketDelegateAnimationListener;
import app.boost.counter.RocketProgressUpdateListener;
import app.boost.counter.RocketSlideAnimationListener;
import app.boost.counter.RocketStepAnimationListener;
import app.boost.counter.RocketWaitAnimationListener;

/**
 * The boost rocket: it slides in and counts its steps up (APPEARANCE), bobs while the boost is
 * prepared (WAIT), and flies up and out on launch (LAUNCH), telling the launch listener when it is
 * gone. Its flame shows while it waits or flies.
 */
public class RocketView extends View {
    public enum State {
        IDLE, APPEARANCE, WAIT, LAUNCH
    }

    /** Hears the appearance's steps. */
    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    public static final long APPEAR_MS = 500L;
    public static final int APPEAR_STEPS = 10;

    public State state = State.IDLE;
    public Bitmap rocket;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint flamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Animation.AnimationListener animationListener;
    public ProgressListener progressListener;
    public boolean animating, sliding, stepping, waiting, drawing;
    public float topY, offsetY, offsetStep;
    public int progress;

    public RocketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flamePaint.setColor(0xFFFFA000);
        offsetStep = 4 * getResources().getDisplayMetrics().density;
        Drawable drawable = getResources().getDrawable(R.drawable.boost_rocket);
        int w = (int) (48 * getResources().getDisplayMetrics().density);
        int h = (int) (96 * getResources().getDisplayMetrics().density);
        rocket = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(rocket));
    }

    public static void setAnimating(RocketView view, boolean value) { view.animating = value; }
    public static Animation.AnimationListener getAnimationListener(RocketView view) { return view.animationListener; }
    public static void setProgress(RocketView view, int value) { view.progress = value; }
    public static int getProgress(RocketView view) { return view.progress; }
    public static ProgressListener getProgressListener(RocketView view) { return view.progressListener; }
    public static void setSliding(RocketView view, boolean value) { view.sliding = value; }
    public static void setDrawing(RocketView view, boolean value) { view.drawing = value; }
    public static void setStepping(RocketView view, boolean value) { view.stepping = value; }
    public static void setWaiting(RocketView view, boolean value) { view.waiting = value; }
    public static void setTopY(RocketView view, float value) { view.topY = value; }
    public static float getCenterY(RocketView view) { return view.getHeight() / 2f; }
    public static Bitmap getRocket(RocketView view) { return view.rocket; }
    public static State getState(RocketView view) { return view.state; }
    public static float getOffsetY(RocketView view) { return view.offsetY; }
    public static void setOffsetY(RocketView view, float value) { view.offsetY = value; }
    public static float getOffsetStep(RocketView view) { return view.offsetStep; }

    /** Counts the steps from 0 to steps over the duration. */
    public static void startProgress(RocketView view, long duration, int steps) {
        view.stepping = true;
        ValueAnimator animator = ValueAnimator.ofInt(0, steps);
        animator.setDuration(duration);
        animator.addUpdateListener(new RocketProgressUpdateListener(view));
        animator.start();
    }

    /** The rocket's backdrop follows the memory level's colour. */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /** Slides the rocket in, then counts its steps. */
    public void appear() {
        state = State.APPEARANCE;
        setVisibility(VISIBLE);
        TranslateAnimation slide = new TranslateAnimation(0, 0, getHeight() / 2f, 0);
        slide.setDuration(APPEAR_MS / 2);
        slide.setAnimationListener(new RocketSlideAnimationListener(this));
        startAnimation(slide);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != State.APPEARANCE) {
                    return;
                }
                AlphaAnimation steps = new AlphaAnimation(1f, 1f);
                steps.setDuration(APPEAR_MS);
                steps.setAnimationListener(new RocketStepAnimationListener(RocketView.this, APPEAR_MS, APPEAR_STEPS));
                startAnimation(steps);
            }
        }, APPEAR_MS / 2);
    }

    /** The appearance is done: the rocket bobs while it waits. */
    public void onAppeared() {
        state = State.WAIT;
        TranslateAnimation bob = new TranslateAnimation(0, 0, 0, -offsetStep);
        bob.setDuration(300);
        bob.setRepeatCount(3);
        bob.setRepeatMode(Animation.REVERSE);
        bob.setAnimationListener(new RocketWaitAnimationListener(this));
        startAnimation(bob);
    }

    /** Flies up and out; the launch listener hears the end. */
    public void launch() {
        state = State.LAUNCH;
        animating = true;
        drawing = true;
        setVisibility(VISIBLE);
        TranslateAnimation up = new TranslateAnimation(0, 0, 0, -getHeight() - (float) rocket.getHeight());
        up.setDuration(800);
        up.setFillAfter(true);
        up.setAnimationListener(new RocketDelegateAnimationListener(this));
        startAnimation(up);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - rocket.getWidth()) / 2f;
        float top = (topY != 0f ? topY : getCenterY(this) - rocket.getHeight() / 2f) + offsetY;
        if (drawing || waiting) {
            float cx = getWidth() / 2f;
            canvas.drawCircle(cx, top + rocket.getHeight() + rocket.getWidth() / 4f, rocket.getWidth() / 4f, flamePaint);
        }
        canvas.drawBitmap(rocket, left, top, paint);
    }
}
