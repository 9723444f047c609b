/*
 * Holds an error code captured when the task is created and passes it to AdSlotLoader.reportError
 * when the task runs.
 */
package ad.loader;

public class ReportErrorTask implements Runnable {
    public final int errorCode;
    public final AdSlotLoader loader;

    public ReportErrorTask(AdSlotLoader adSlotLoader, int errorCode) {
        this.loader = adSlotLoader;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        AdSlotLoader.reportError(this.loader, this.errorCode);
    }
}
