/*
 * Receives a request outcome for a non-null task, where the context, result and error may each be
 * null; onRequestWithTag carries the same values plus a tag string.
 */
package app.request.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.status.DownloadError;
import app.request.status.DownloadResult;
import app.request.status.DownloadTask;

public interface ExecutionCallback {

    void onRequest(@Nullable Context context, @NonNull DownloadTask task, @Nullable DownloadResult result, @Nullable DownloadError error);

    void onRequestWithTag(@Nullable Context context, @NonNull DownloadTask task, @Nullable DownloadResult result, @Nullable DownloadError error, String tag);
}
