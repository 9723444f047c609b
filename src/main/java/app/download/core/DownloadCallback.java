/*
 * Callback interface that receives a single DownloadItem as its result.
 */
package app.download.core;

import app.download.model.DownloadItem;

public interface DownloadCallback {
    void onResult(DownloadItem item);
}
