package app.request.status;

import app.request.question.Question;

/**
 * Told of each stage of a download task: its start and success, and each question's download.
 */
public interface StatusListener {
    void onStart();

    void onSuccess(DownloadTask task, DownloadResult result);

    void onCancel(Question question);

    void onDownloadStart(Question question);

    void onProgress(Question question, int progress);

    void onDownloadSuccess(Question question);

    void onDownloadFailed(Question question, int errorCode);
}
