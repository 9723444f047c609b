/*
 * Runs one batch of cloud queries on its own thread, then joins the scan task's rule processing in
 * step with other threads that share the same counter and lock. The query runs first, without
 * waiting. The thread then polls until the counter reads 1. Holding the lock, it increments the
 * counter and calls startRuleProcess, with finish true when the new count equals total.
 */
package cloud.brasalor;

import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanSetting;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanTask;
import com.alterel.boost.talvadex.scan.BoostScanTask;
import com.alterel.sdk.zalvinex.model.CmObjectList;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudQueryThread extends Thread {
	public final ProcCloudScanTask scanTask;
	public final CmObjectList queryList;
	public final AtomicInteger counter;
	public final Object lock;
	public final int total;
	public final HashMap resultMap;
	public final BoostScanTask.IScanTaskCallback callback;

	public CloudQueryThread(final ProcCloudScanTask task, final String threadName, final CmObjectList queryList, final AtomicInteger counter, final Object lock, final int total, final HashMap resultMap, final BoostScanTask.IScanTaskCallback callback) {
		super(threadName);
		this.scanTask = task;
		this.queryList = queryList;
		this.counter = counter;
		this.lock = lock;
		this.total = total;
		this.resultMap = resultMap;
		this.callback = callback;
	}

	@Override
	public void run() {
		final CmObjectList qResult = this.scanTask.newPowerCloudQueryX(this.queryList);
		CmObjectList cacheList;
		// When the setting asks only to save the cache, startRuleProcess gets null as its first
		// list but still gets the full query result as its second.
		if (((ProcCloudScanSetting) this.scanTask.mSetting).mbOnlySaveCache) {
			cacheList = null;
		} else {
			cacheList = qResult;
		}
		// Wait until the counter reaches 1, or give up after the timeout
		long timewaited = 0L;
		final long timeOut = 60000L;
		final long frequence = 100L;
		// Polls every 100 ms and goes on anyway after 60000 ms, that is 600 polls. An interrupt is
		// printed and still counted as a full poll.
		while (this.counter.get() != 1 && timewaited < timeOut) {
			try {
				Thread.sleep(frequence);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timewaited += frequence;
		}
		synchronized (this.lock) {
			final boolean finish = this.counter.incrementAndGet() == this.total;
			this.scanTask.startRuleProcess(cacheList, qResult, this.resultMap, this.callback, finish);
			if (ProcCloudDefine.DEBUG) {
				Log.d("cm_power_cloud", "    proc cloud task, power_async_cloud, finish:" + finish + ",only save cache : " + ((ProcCloudScanSetting) this.scanTask.mSetting).mbOnlySaveCache);
			}
		}
	}
}
