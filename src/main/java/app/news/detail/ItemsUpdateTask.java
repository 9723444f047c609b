package app.news.detail;

import java.util.List;

import app.ads.sdk.model.AdData;

/**
 * Shows the first loaded ad on the article page (its UI thread).
 */
public class ItemsUpdateTask implements Runnable {
    public final ItemsCallback callback;
    public final List<AdData> items;

    public ItemsUpdateTask(ItemsCallback callback, List<AdData> items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        if (items != null && !items.isEmpty()) {
            callback.host.showAdView(items.get(0));
        }
    }
}
