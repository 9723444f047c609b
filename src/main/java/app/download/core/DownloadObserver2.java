/*
 * Observer interface with hooks for a start event, a single DownloadItem, and a map of items keyed
 * by string.
 */
package app.download.core;

import app.download.model.DownloadItem;

import java.util.Map;

public interface DownloadObserver2 {
    void onStart();

    void onEntry(DownloadItem item);

    void onEntries(Map<String, DownloadItem> items);
}
