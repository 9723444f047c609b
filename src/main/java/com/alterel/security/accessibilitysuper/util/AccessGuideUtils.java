/*
 * Holds a small polling helper. TaskExector calls an ITask's onHeart, which returns true when the
 * wait is over; if it returns false, the executor posts a TaskStarter on its Handler after
 * mWaitTime ms. NotificationAuthCheckAndBackTask is one such task, and it brings its activity back
 * once notification permission is granted.
 */
package com.alterel.security.accessibilitysuper.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.accessibility.guide.TaskStarter;

public class AccessGuideUtils
{
    public static final int RESULT_GOOGLETTS_DISABLE = 768;
    public static final int RESULT_NOTIFY_APP_SEL = 2048;
    public static final int RESULT_SAMSUNGSMT_DISABLE = 1024;

    public static class NotificationAuthCheckAndBackTask implements ITask
    {
        public Activity mActivity;

        public NotificationAuthCheckAndBackTask(Activity activity)
        {
            this.mActivity = activity;
        }

        /**
         * Returns true, ending the wait, when there is no activity or the permission is present;
         * false asks the executor to check again.
         */
        @Override
        public boolean onHeart()
        {
            if (this.mActivity == null)
                return true;
            if (PermissionHelper.checkNotificationPermission(this.mActivity, ""))
            {
                Intent intent = new Intent();
                intent.setClass(this.mActivity, this.mActivity.getClass());
                // SINGLE_TOP with CLEAR_TOP reuses the running instance of the activity and
                // removes whatever was opened on top of it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                this.mActivity.startActivity(intent);
                return true;
            }
            return false;
        }
    }

    public static class TaskExector
    {
        public boolean mForceExit = false;
        public Handler mHandler = null;
        public ITask mTask = null;
        public int mTestCount = 60;
        public int mWaitTime = 1000;

        public TaskExector(ITask task, int waitTime, int testCount)
        {
            // Handler() binds to the calling thread's Looper, so the executor must be built on a
            // thread that has one.
            this.mHandler = new Handler();
            this.mTask = task;
            this.mWaitTime = waitTime;
            this.mTestCount = testCount;
        }

        public TaskExector start()
        {
            // Calls onHeart once right away. Nothing is posted after stop(), when mTestCount is
            // not positive, when there is no task, or once onHeart returns true.
            if ((!this.mForceExit) && (this.mTestCount > 0) && (this.mTask != null) && (!this.mTask.onHeart()))
                this.mHandler.postDelayed(new TaskStarter(this), this.mWaitTime);
            return this;
        }

        public TaskExector stop()
        {
            this.mForceExit = true;
            return this;
        }
    }

    public static abstract interface ITask
    {
        public abstract boolean onHeart();
    }
}
