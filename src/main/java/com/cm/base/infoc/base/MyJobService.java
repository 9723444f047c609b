/*
 * Scheduled job for API 21 and later that checks locally cached report data off the main thread.
 * onStartJob starts a CacheCheckTask and returns true, so the job stays active until jobFinished
 * is called. onStopJob cancels that task and returns true to request a retry.
 */
package com.cm.base.infoc.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import app.infoc.core.util.InfocLog;
import app.infoc.core.engine.InfocManager;
import infoc.sdk.core.impl.report.CacheCheckCallback;

/**
 * 用来检测本地缓存
 *
 */

@TargetApi(21)
public class MyJobService extends JobService {

    public CacheCheckTask task;

    @Override
    public boolean onStartJob(JobParameters params) {
        InfocLog.debug("onStartJob");
        task = new CacheCheckTask();
        task.execute(params);
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters params) {
        InfocLog.debug("onStopJob");
        if (task != null) {
            task.cancel(true);
        }
        return true;
    }

    /**
     * 异步检查缓存数据的task
     *
     */
    public class CacheCheckTask extends AsyncTask<JobParameters, Object, Object> {

        @Override
        public Object doInBackground(final JobParameters... params) {
            final InfocManager bufferManage = InfocManager.getInstance();
            // A null context means InfocManager has no context yet. The job ends at once, and the
            // true flag asks the scheduler to reschedule it.
            if (bufferManage.context == null) {
                InfocLog.error("初始化失败，关闭jobschedule");
                jobFinished(params[0], true);
            } else {
                InfocLog.debug("jobschedule事件检查缓存数据");
                // The callback receives this task, the job parameters and the manager.
                bufferManage.checkCache(new CacheCheckCallback(this, params, bufferManage));
            }
            return null;
        }


    }


}
