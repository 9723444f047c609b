/*
 * Turns a data cache update into a complete scan for the dispatcher's listener: start, pre-finish
 * and finish are sent in that order with the update as result, and no progress event is sent.
 */
package app.cleaner.process.scan;

import app.boost.clean.cache.DataCache;

public class ScanUpdateForwarder implements DataCache.DataListener {

    public final ScanDispatcher.ScanDispatcherOwner owner;
    public final ScanTask scanTask;

    public ScanUpdateForwarder(ScanDispatcher.ScanDispatcherOwner owner, ScanTask scanTask) {
        this.owner = owner;
        this.scanTask = scanTask;
    }

    @Override
    public void onDataUpdate(final Object data) {
        ScanDispatcher.getListener(owner.dispatcher).onScanStart(scanTask.getScanType());
        ScanDispatcher.getListener(owner.dispatcher).onScanPreFinish(scanTask.getScanType(),data);
        ScanDispatcher.getListener(owner.dispatcher).onScanFinish(scanTask.getScanType(), data);
    }
}
