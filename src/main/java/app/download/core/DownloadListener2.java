package app.download.core;

import app.download.model.DownloadItem;

/**
 * The interface used to report download changes.
 */
public interface DownloadListener2 {
    
    /**
     * Called for each download item that changed in the downloads DB.
     */
    void onItemChanged(DownloadItem item);
}
