/*
 * Shows a singleton overlay view through WindowManager and polls in the background until the
 * view's window gets focus. start() resets the shared state and arms a Timer that runs
 * PermissionCheckTask first after 1000 ms and then every 200 ms. show() and hide() only post tasks
 * to a main-looper Handler. The first window focus change after start() stops the timer, queues a
 * hide and reports true to the listener, while cancel() stops the same way without reporting.
 * mIsDestroy, read and written under the instance lock, lets only one of these end a run.
 */
package com.alterel.security.accessibilitysuper.ui.widget;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alterel.security.accessibilitysuper.util.LogUtils;

import e.d.o.a.j.overlay.HideOnClickListener;
import e.d.o.a.j.overlay.PermissionCheckTask;
import e.d.o.a.j.overlay.ShowViewTask;
import e.d.o.a.j.overlay.HideViewTask;

import java.util.List;
import java.util.Timer;

public class CheckFloatWindowPermissionView extends LinearLayout {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static CheckFloatWindowPermissionView sInstance;

    public final String TAG = CheckFloatWindowPermissionView.class.getSimpleName();

    public WindowManager mWindowManager = null;
    public WindowManager.LayoutParams mWinParams = null;
    public Boolean mIsShown = false;
    /**
     * Set by cancel() and by the first focus change, and cleared by start(); it starts false
     * because mIsShown is false when it is copied.
     */
    public Boolean mIsDestroy = mIsShown;

    /**
     * Bound to the main looper, so tasks posted from the Timer thread run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Timer mTimer = null;
    public int MAX_CHECK_COUNT = Integer.MAX_VALUE;
    /**
     * Reset to zero by each start() and exposed through getCurCheckCount.
     */
    public int mCurCheckCount = 0;
    public final long TIMER_START_DELAY = 1000;
    public final long TIMER_PERIOD = 200;

    public OnFloatWindowPermissionCheckStateListener mOnFloatWindowPermissionCheckStateListener = null;

    public interface OnFloatWindowPermissionCheckStateListener {
        void onCheckState(boolean state);
    }

    public int getCurCheckCount(){
        return mCurCheckCount;
    }
    public CheckFloatWindowPermissionView(Context context) {
        super(context);
        init();
    }

    public CheckFloatWindowPermissionView setOnFloatWindowPermissionCheckStateListener(OnFloatWindowPermissionCheckStateListener listener) {
        this.mOnFloatWindowPermissionCheckStateListener = listener;
        return this;
    }

    /**
     * Keeps the context from the first call for the life of the process; contexts passed on later
     * calls are ignored.
     */
    public static synchronized CheckFloatWindowPermissionView getInstance(Context context) {
        if (CheckFloatWindowPermissionView.sInstance == null) {
            synchronized (CheckFloatWindowPermissionView.class) {
                if (CheckFloatWindowPermissionView.sInstance == null) {
                    CheckFloatWindowPermissionView.sInstance = new CheckFloatWindowPermissionView(context);
                }
            }
        }
        return CheckFloatWindowPermissionView.sInstance;
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY from Android O on, where apps can no longer add system alert
     * windows. No flags are set, so the window stays focusable and can receive the focus change
     * that ends a run.
     */
    private WindowManager.LayoutParams getWmParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;
        return params;
    }

    public final void hide() {
        mHandler.post(new HideViewTask(this));
    }

    private void init() {
        initWindowManger();
        setOnClickListener(new HideOnClickListener(this));
    }

    private void initTimer() {
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new PermissionCheckTask(this), TIMER_START_DELAY, TIMER_PERIOD);
    }


    /**
     * Removes every pending callback on mHandler, queued show and hide tasks included, so a hide
     * that must survive has to be posted after this call, as cancel, start and
     * onWindowFocusChanged do.
     */
    public final void cancelTimer() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initWindowManger() {
        mWindowManager = (WindowManager)getContext().getSystemService("window");
        mWinParams = getWmParams();
    }

    /**
     * Compares the package of the top activity in the newest running task with this app's package;
     * an empty task list gives false.
     */
    private boolean isTaskTop() {
        List runningTasks = ((ActivityManager)getContext().getSystemService("activity")).getRunningTasks(1);
        if (!runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo mTopTaskInfo = (ActivityManager.RunningTaskInfo)runningTasks.get(0);
            ComponentName mTopTaskName = mTopTaskInfo.topActivity;
            LogUtils.e(this.TAG, "======================================topActivity:" + mTopTaskName.getPackageName());
            if (mTopTaskName.getPackageName().equals(getContext().getPackageName())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final void show() {
        mHandler.post(new ShowViewTask(this));
    }

    public void cancel() {
        LogUtils.e(this.TAG, "======================================cancel");
        synchronized (this) {
            mIsDestroy = true;
            cancelTimer();
            hide();
        }
    }

    /**
     * Gaining and losing focus both count, because hasWindowFocus is not checked; only the first
     * call after start() acts, and later calls do nothing until start() runs again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        synchronized (this) {
            LogUtils.e(this.TAG, "======================================onWindowFocusChanged:"+this.mIsDestroy);
            if (!mIsDestroy){
                mIsDestroy = true;
                cancelTimer();
                hide();
                if (mOnFloatWindowPermissionCheckStateListener != null)
                    mOnFloatWindowPermissionCheckStateListener.onCheckState(true);
            }
        }
    }

    public void start() {
        LogUtils.e(this.TAG, "======================================start");
        synchronized (this) {
            // Order: clear the flag and the count, drop the old timer and pending posts, arm a
            // fresh timer, then queue a hide.
            mIsDestroy = false;
            mCurCheckCount = 0;
            cancelTimer();
            initTimer();
            hide();
        }
    }
}
