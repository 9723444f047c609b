package com.cm.base.infoc.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import infoc.sdk.core.impl.util.DisplayInfo;
import infoc.sdk.core.impl.report.BufferManager;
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
        DisplayInfo.debug("onStartJob");
        task = new CacheCheckTask();
        task.execute(params);
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters params) {
        DisplayInfo.debug("onStopJob");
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
            final BufferManager bufferManage = BufferManager.getInstance();
            if (bufferManage.context == null) {
                DisplayInfo.error("初始化失败，关闭jobschedule");
                jobFinished(params[0], true);
            } else {
                DisplayInfo.debug("jobschedule事件检查缓存数据");
                bufferManage.checkCache(new CacheCheckCallback(this, params, bufferManage));
            }
            return null;
        }


    }


}
