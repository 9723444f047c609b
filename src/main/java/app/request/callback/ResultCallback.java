package app.request.callback;

/**
 * Receives a download task's outcome.
 */
public interface ResultCallback {
}
