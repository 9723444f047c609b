/*
 * Background task that initSdk posts on every call; it fetches NewsSdk's network config only when
 * StorageUtils allows storage, and otherwise does nothing.
 */
package news;

import app.sdk.NewsSdk;
import app.storage.StorageUtils;

public class WarmupTask implements Runnable {
    public final NewsManager newsManager;

    public WarmupTask(NewsManager newsManager) {
        this.newsManager = newsManager;
    }

    @Override
    public void run() {
        if (!StorageUtils.isAllowed()) {
            return;
        }

        NewsSdk.DEFAULT.fetchNetworkConfig();
    }
}
