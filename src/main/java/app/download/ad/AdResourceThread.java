/*
 * Downloads an ad resource on a background thread. It makes sure the resource has a downloader,
 * logs the request, then fetches the resource URL with DebugLog's file name appended and saves it
 * to the resource's path.
 */
package app.download.ad;

import com.alterel.keniu.security.download.ad.resource.AdDownloader;
import com.alterel.keniu.security.download.ad.resource.AdLog;
import com.alterel.keniu.security.download.ad.resource.AdResource;
import com.alterel.common.DebugLog;
import com.alterel.keniu.security.download.server.ServerDownloader;
import com.alterel.util.ErrorLog;

public class AdResourceThread extends Thread {

    public final AdResource resource;

    public AdResourceThread(AdResource adResource) {
        this.resource = adResource;
    }

    @Override
    public void run() {
        try {
            // A downloader is created only when none is set, so an existing one is kept.
            if (AdResource.getDownloader(this.resource) == null) {
                AdResource.setDownloader(this.resource,
                        new AdDownloader());
            }
            AdLog.getInstance().log("GetAdResource, begin, url = " + AdResource.getUrl(this.resource) + " path = " + AdResource.getPath(this.resource));
            ServerDownloader downloader = new ServerDownloader();
            String url = AdResource.getUrl(this.resource) + DebugLog.getFileName();
            AdLog.getInstance().log("GetAdResource, begin, url = " + url);
            downloader.download(url, AdResource.getPath(this.resource),
                    AdResource.getContext(), null);
        }
        catch (Exception e) {
            // Any exception is logged and swallowed, so the thread simply ends.
            ErrorLog.log(e);
        }
    }
}
