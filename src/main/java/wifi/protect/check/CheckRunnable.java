/*
 * Runs one protection check on a worker thread, merges its result into the shared scan result and
 * then counts down the latch. The merge is synchronized on the shared result because each check
 * runs on its own thread and several may finish at the same time.
 */
package wifi.protect.check;

import java.util.concurrent.CountDownLatch;

import wifi.risk.scan.ScanStep;
import wifi.risk.scan.WifiScanResult;

public class CheckRunnable implements Runnable{
	
	public final ProtectCheck checker;
	public final ScanStep listener;
    public final WifiScanResult result;
    public final CountDownLatch latch;
    
    public CheckRunnable(ProtectCheck checker, ScanStep listener, WifiScanResult result, CountDownLatch latch){
    	this.checker = checker;
    	this.listener = listener;
    	this.result = result;
    	this.latch = latch;
    }

	@Override
	public void run() {
		TaskContext task = new TaskContext(checker, listener, ProtectCheck.getPriority(checker));
		WifiScanResult ret = this.checker.runCheck(task);
        synchronized (result) {
            result.merge(ret);
        }
		latch.countDown();
	}
}
