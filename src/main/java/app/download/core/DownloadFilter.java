/*
 * Predicate interface that returns true for each DownloadItem it accepts.
 */
package app.download.core;

import app.download.model.DownloadItem;

public interface DownloadFilter {
    boolean accept(DownloadItem item);
}
