/*
 * Hands out one lazily created reporter, using double-checked locking on the class, and forwards
 * each report's throwable and extra text to ServiceProxy.reportError.
 */
package app.errors;

import app.ipc.ServiceProxy;

public class ErrorReporter {

    public static final Object lock = 1;
    public static ErrorReporter instance;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public void report(Throwable ex, String extraInfo) {
        ServiceProxy.reportError(ex, extraInfo);
    }
}
