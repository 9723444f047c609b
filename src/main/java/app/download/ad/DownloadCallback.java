/*
 * Listener for server download events on an ad resource. Each non-success event is logged with its
 * message. When the end-of-download type arrives, it logs the outcome and, on failure, marks the
 * owning AdResourceManager as unavailable.
 */
package app.download.ad;

import com.alterel.keniu.security.download.ad.resource.AdDownloader;
import com.alterel.keniu.security.download.ad.resource.AdLog;
import com.alterel.keniu.security.download.ad.resource.AdResourceManager;
import com.alterel.keniu.security.download.server.ServerListener;

public class DownloadCallback implements ServerListener.Callback {

    public final AdDownloader.Listener listener;

    public final String path;

    public final AdResourceManager owner;

    public DownloadCallback(AdResourceManager adResourceManager, AdDownloader.Listener listener, String path) {
        this.owner = adResourceManager;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onEvent(int nType, int nEvent, int nState, Object obj) {
        // -1000 marks a successful download
        if (nEvent != -1000) {
            String errorMsg = "";
            // Only a String payload is used as the message; any other payload leaves it empty.
            if (obj != null && obj instanceof String) {
                errorMsg = (String) obj;
            }
            AdLog.getInstance().log("error msg = " + errorMsg + " nType = " + nType);
        }
        // Types other than 3 stop here after any error log, so only type 3 can change
        // availability.
        if (nType != 3) {
            return;
        }
        AdLog.getInstance().log("type end download");
        if (nEvent == -1000) {
            AdLog.getInstance().log("xxxx success " + this.listener.fileName + " spath = " + this.path);
        }
        else {
            AdLog.getInstance().log("aaa failure " + this.listener.fileName);
            AdResourceManager.setAvailable(this.owner, false);
        }
    }
}
