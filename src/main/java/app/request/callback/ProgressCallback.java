package app.request.callback;

/**
 * Receives a download task's progress.
 */
public interface ProgressCallback {
}
