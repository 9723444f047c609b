package com.special.splash.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.special.home.R;

import splash.ad.SplashAdCallback;
import splash.view.HomeKeyReceiver;
import splash.view.HomeNavigator;
import splash.view.SplashContract;
import splash.view.SplashGestureListener;
import splash.view.SplashHandler;

/**
 * The default splash: the app's logo for a while, then home. A swipe to the left ends it early;
 * pressing Home ends it without opening home.
 */
public class SplashDefLayout extends FrameLayout implements SplashContract {
    /**
     * How long the default splash shows, in ms.
     */
    public static final long SHOW_TIME = 2000L;

    /**
     * True while a default splash is showing.
     */
    public static boolean active;

    public SplashAdCallback splashCallback;
    public final SplashHandler handler = new SplashHandler(this);
    public final GestureDetector gestureDetector;
    public HomeKeyReceiver homeKeyReceiver;
    public boolean swiped;
    public boolean finished;

    public SplashDefLayout(Context context) {
        this(context, null);
    }

    public SplashDefLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.splash_def_layout, this);
        gestureDetector = new GestureDetector(context, new SplashGestureListener(this));
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isSwiped(SplashDefLayout layout) {
        return layout.swiped;
    }

    public static void setSwiped(SplashDefLayout layout, boolean swiped) {
        layout.swiped = swiped;
    }

    /**
     * Opening from inside the app (show_launcher_view false) shows no logo.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        if (arguments != null && !arguments.getBoolean("show_launcher_view", true)) {
            findViewById(R.id.splash_def_content).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setISplashCallback(SplashAdCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    /**
     * Starts the default splash: home opens after SHOW_TIME.
     */
    public void show() {
        active = true;
        setVisibility(View.VISIBLE);
        homeKeyReceiver = new HomeKeyReceiver(this);
        getContext().registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        handler.sendEmptyMessageDelayed(10001, SHOW_TIME);
    }

    /**
     * Opens home and tells the callback that the splash is over; only the first call counts.
     */
    public static void finishSplash(SplashDefLayout layout) {
        if (layout.finished) {
            return;
        }
        layout.stop();
        new HomeNavigator(layout).run();
        if (layout.splashCallback != null) {
            layout.splashCallback.onAdFinished();
        }
    }

    /**
     * Home was pressed: the splash ends without opening home.
     */
    public static void onHomeKeyPressed(SplashDefLayout layout) {
        layout.stop();
    }

    public final void stop() {
        finished = true;
        active = false;
        handler.removeMessages(10001);
        if (homeKeyReceiver != null) {
            getContext().unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
