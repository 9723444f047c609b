/*
 * StatusListener whose overrides all do nothing, for use where a listener is required but no
 * reaction to start, success, cancel, download progress or failure is wanted; a subclass can
 * override just the events it needs.
 */
package app.request.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.question.Question;
import app.request.status.DownloadResult;
import app.request.status.DownloadTask;
import app.request.status.StatusListener;

public class NoOpCallback implements StatusListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(@NonNull DownloadTask task, @Nullable DownloadResult result) {
    }

    @Override
    public void onCancel(Question question) {
    }

    @Override
    public void onDownloadStart(Question question) {
    }

    @Override
    public void onProgress(Question question, int progress) {
    }

    @Override
    public void onDownloadSuccess(Question question) {
    }

    @Override
    public void onDownloadFailed(Question question, int errorCode) {
    }

}
