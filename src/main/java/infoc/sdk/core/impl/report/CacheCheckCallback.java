package infoc.sdk.core.impl.report;

import android.app.job.JobParameters;
import android.os.AsyncTask;

import app.infoc.core.engine.InfocManager;
import app.infoc.core.util.InfocLog;

/**
 * Runs when the periodic job's cache check has sent what was cached.
 */
public class CacheCheckCallback implements Runnable {

    public final AsyncTask<JobParameters, Object, Object> task;
    public final JobParameters[] params;
    public final InfocManager manager;

    public CacheCheckCallback(AsyncTask<JobParameters, Object, Object> task, JobParameters[] params, InfocManager manager) {
        this.task = task;
        this.params = params;
        this.manager = manager;
    }

    @Override
    public void run() {
        InfocLog.debug("cache checked, job " + (params.length > 0 ? params[0].getJobId() : -1));
    }
}
