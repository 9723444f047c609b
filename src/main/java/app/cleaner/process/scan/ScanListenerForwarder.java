/*
 * Adapts a task's untyped listener callbacks to the dispatcher's listener, tagging each event with
 * the task's scan type. The listener is looked up from the owner's dispatcher on every callback,
 * so it follows whatever dispatcher the owner holds at that moment.
 */
package app.cleaner.process.scan;

public class ScanListenerForwarder implements ScanTask.ScanListener {

    public final ScanDispatcher.ScanDispatcherOwner owner;
    public final ScanTask scanTask;

    public ScanListenerForwarder(ScanDispatcher.ScanDispatcherOwner owner, ScanTask scanTask) {
        this.owner = owner;
        this.scanTask = scanTask;
    }

    @Override
    public void onScanStart() {
        ScanDispatcher.getListener(owner.dispatcher).onScanStart(scanTask.getScanType());
    }

    @Override
    public void onScanPreFinish(final Object result) {
        ScanDispatcher.getListener(owner.dispatcher).onScanPreFinish(scanTask.getScanType(), result);
    }

    @Override
    public void onScanProgress(final Object result) {
        ScanDispatcher.getListener(owner.dispatcher).onScanProgress(scanTask.getScanType(), result);
    }

    @Override
    public void onScanFinish(final Object result) {
        ScanDispatcher.getListener(owner.dispatcher).onScanFinish(scanTask.getScanType(), result);
    }
}
