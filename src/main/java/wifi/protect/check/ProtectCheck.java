/*
 * Base class for the network protection checks. The constructor reads the check's on/off switch
 * from the cloud config under the given key, defaulting to enabled, and an empty key means always
 * enabled. start either runs the check on a new thread through CheckRunnable or, when disabled,
 * counts the latch down at once. Either way, a waiter sees one count per check.
 */
package wifi.protect.check;

import android.text.TextUtils;

import app.cloud.store.ConfigHelper;
import wifi.risk.scan.ScanStep;
import wifi.risk.scan.WifiScanResult;

import java.util.concurrent.CountDownLatch;

public abstract class ProtectCheck {

	public enum CheckType {
		CONNECTIVITY,
		WITHOUT_LOGIN,
		ENCRYPTION,
		SSL,
		SIGNAL_STRENGTH,
		PING_LATENCY,
		PACKET_LOSS,
		WIFI_CONNECTION,
		DEVICES
	}
	
	public boolean enabled = true;
	public int priority = 1;
    
    public ProtectCheck(String pref, int priority) {
        enabled = TextUtils.isEmpty(pref) ? true : ConfigHelper.getBooleanValue(9, "cloud_recommend_config", pref, true);
        this.priority = priority;
    }
    
    public static int getPriority(ProtectCheck pc){
    	return pc.priority;
    }

    public void start(final CountDownLatch latch, final WifiScanResult result, final ScanStep listener){
        if(!enabled) {
        	// disabled: count down without running the check
            latch.countDown();
            return;
        }
        Thread thread = new Thread(new CheckRunnable(this, listener, result, latch));
        thread.start();
    }

	public abstract CheckType getCategory(int subCategory);

	public abstract WifiScanResult runCheck(TaskContext task);
}
