/*
 * Captures the arguments of one saveApLinkData call, so the save can be handed to an executor or
 * thread and run later against the given WifiRecordStore.
 */
package app.wifi.util.link;

public class ApSaveTask implements Runnable {
    public final WifiRecordStore store;
    public final String ssid;
    public final String bssid;
    public final String password;
    public final ApLinkConstants.NetworkStatus status;
    public final boolean forceSave;
    public final int retryCount;

    public ApSaveTask(WifiRecordStore store, String ssid, String bssid, 
                     String password, ApLinkConstants.NetworkStatus status, boolean forceSave, int retryCount) {
        this.store = store;
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        this.status = status;
        this.forceSave = forceSave;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // The fields are final and passed unchanged, so any retry handling depends on the store
        // and the retryCount given here.
        store.saveApLinkData(ssid, bssid, password, status, forceSave, retryCount);
    }
}
