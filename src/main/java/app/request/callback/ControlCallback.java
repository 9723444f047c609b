package app.request.callback;

/**
 * Lets the caller pause, resume or cancel a running download task.
 */
public interface ControlCallback {
}
