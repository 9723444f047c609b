package app.download.core;

import android.text.TextUtils;

import app.download.model.DownloadItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each changed item to the filter that its enqueuer gave for the item's key (its url).
 * A filter that accepts an item is done and is dropped.
 */
public class ListenerDispatcher {

    public final Map<String, DownloadFilter> filters = new HashMap<String, DownloadFilter>();

    public synchronized void dispatchUpdate(String key, DownloadFilter filter) {
        if (TextUtils.isEmpty(key) || filter == null) {
            return;
        }
        filters.put(key, filter);
    }

    public void dispatchItem(DownloadItem item) {
        if (item == null || item.getUriString() == null) {
            return;
        }
        DownloadFilter filter;
        synchronized (this) {
            filter = filters.get(item.getUriString());
        }
        if (filter != null && filter.accept(item)) {
            synchronized (this) {
                if (filters.get(item.getUriString()) == filter) {
                    filters.remove(item.getUriString());
                }
            }
        }
    }
}
