/*
 * Hands a request failure to the listener on the handler thread; AdRequestTask posts it only for
 * the last source.
 */
package ad.interstitial.request;

public class ErrorTask implements Runnable {
    private final AdRequestTask task;
    private final int code;
    private final String message;

    public ErrorTask(AdRequestTask task, int code, String message) {
        this.task = task;
        this.code = code;
        this.message = message;
    }
    @Override
    public void run() {
        task.getCallback().onError(code, message);
    }
}
