/*
 * Runs the cloud task's scan with the given callback on a named thread. The stored process scan
 * task is kept but never used by run.
 */
package scan.cloud;

import com.alterel.boost.talvadex.process.ProcessScanTask;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanTask;
import com.alterel.boost.talvadex.scan.BoostScanTask;

public class CloudScanThread extends Thread {
	public final ProcessScanTask scanTask;
	public final ProcCloudScanTask cloudTask;
	public final BoostScanTask.IScanTaskCallback callback;

	public CloudScanThread(final ProcessScanTask scanTask, final String name, final ProcCloudScanTask cloudTask, final BoostScanTask.IScanTaskCallback callback) {
		super(name);
		this.scanTask = scanTask;
		this.cloudTask = cloudTask;
		this.callback = callback;
	}

	@Override
	public void run() {
		this.cloudTask.scan(this.callback);
	}
}
