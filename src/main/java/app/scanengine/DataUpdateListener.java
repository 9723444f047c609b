/*
 * Turns a cache update into a complete scan sequence for a ScanObserver, replaying start,
 * pre-finish and finish for the engine's scan type with the cached data in place of a live scan.
 */
package app.scanengine;

import app.cache2.DataCache;

/**
 * @Description 缓存更新监听
 */
public class DataUpdateListener implements DataCache.Listener {
    public final ScanTask.Holder holder;
    public final ScanEngine engine;
    public boolean startNotified;
    public Object lock;

    public DataUpdateListener(ScanTask.Holder holder, ScanEngine engine) {
        this.holder = holder;
        this.engine = engine;
        this.startNotified = false;
        this.lock = new Object();
    }

    @Override
    public void onDataUpdate(Object data) {
        // The flag is checked and set under the lock, so even with concurrent or repeated updates
        // the three callbacks fire at most once per listener instance.
        synchronized (lock) {
            if (startNotified) {
                return;
            }
            startNotified = true;
        }
        // The observer is looked up again from holder.task for each call, so it follows whatever
        // task the holder holds at that moment.
        ScanTask.getObserver(holder.task).onScanStart(engine.getScanType());
        ScanTask.getObserver(holder.task).onScanPreFinish(engine.getScanType(), data);
        ScanTask.getObserver(holder.task).onScanFinish(engine.getScanType(), data);
    }
}
