/*
 * Receives ad load results for one related-news container and, while the fragment has a handler
 * and is not destroyed, posts a FirstItemBinder there so the first ad is added on that handler's
 * thread.
 */
package app.news.detail;

import android.widget.LinearLayout;

import java.util.List;

import app.ads.sdk.request.listener.AdLoadListener;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;

public class ContainerCallback extends AdLoadListener {

    public final NewsDetailFragment host;
    /**
     * Layout the posted binder fills, reached through its owner field.
     */
    public final LinearLayout container;

    public ContainerCallback(NewsDetailFragment host, LinearLayout container) {
        this.host = host;
        this.container = container;
    }

    @Override
    public void onSuccess(List<AdData> items) {
        // Hand the result over to the fragment's view thread unless it is gone
        if (host.detailHandler != null && !host.isDestroyed) {
            host.detailHandler.post(new FirstItemBinder(this, items));
        }
    }

    /**
     * Failures are dropped, so the container gets no ad.
     */
    @Override
    public void onError(AdError3 error) {
    }
}
