package account.breach;

import com.special.accountdetect.util.PwnParentModel;

/**
 * Hands a result to the callback on the main thread.
 */
public class PwnResultRunnable implements Runnable {
    public final BreachChecker checker;
    public final BreachChecker.ResultCallback callback;
    public final PwnParentModel model;

    public PwnResultRunnable(BreachChecker checker, BreachChecker.ResultCallback callback, PwnParentModel model) {
        this.checker = checker;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void run() {
        callback.onSuccess(model);
    }
}
