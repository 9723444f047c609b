/*
 * Single-method callback fired when an operation completes.
 */
package app.evmetor.callback;

/**
 * Finish Callback
 */
public interface FinishCallback {

    void onFinish();
}
