/*
 * Single callback that receives the task together with its error and result.
 */
package app.request.callback;

import app.request.status.DownloadError;
import app.request.status.DownloadResult;
import app.request.status.DownloadTask;

public interface ActionListener {
    void onAction(DownloadTask task, DownloadError error, DownloadResult response);
}
