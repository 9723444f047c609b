package app.news.detail;

import java.util.List;

import app.ads.sdk.request.listener.AdLoadListener;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;

/**
 * Loaded items go to the fragment through ItemsUpdateTask on its handler.
 */
public class ItemsCallback extends AdLoadListener {

    public final NewsDetailFragment host;

    public ItemsCallback(NewsDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(List<AdData> items) {
        // Hand the result over to the fragment's view thread unless it is gone
        if (host.detailHandler != null && !host.isDestroyed) {
            host.detailHandler.post(new ItemsUpdateTask(this, items));
        }
    }

    /**
     * Load errors and status changes are ignored, so a failed load leaves the fragment unchanged.
     */
    @Override
    public void onError(AdError3 error) {
    }
}
