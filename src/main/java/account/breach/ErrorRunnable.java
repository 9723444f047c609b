package account.breach;

/**
 * Hands an error code to the callback on the main thread; no exception goes with it.
 */
public class ErrorRunnable implements Runnable {
    public final BreachChecker checker;
    public final BreachChecker.ResultCallback callback;
    public final int code;

    public ErrorRunnable(BreachChecker checker, BreachChecker.ResultCallback callback, int code) {
        this.checker = checker;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onError(code, null);
    }
}
