/*
 * Base for cached scan results whose item list and subclass hooks are guarded by a single lock
 * object. recompute, apply and hasData are always invoked while that lock is held (through
 * refresh, handle and isReady), so subclasses may read and change items directly inside them.
 */
package app.boost.clean.cache;

import java.util.List;

public abstract class ScanTask<E> {

    public List<E> items = null;

    public Object lock = new Object();

    public List<E> getItems() {
        synchronized (lock) {
            return items;
        }
    }

    public void setItems(List<E> itemList) {
        synchronized (lock) {
            items = itemList;
        }
    }

    public boolean isReady() {
        synchronized (lock) {
            // A task counts as ready only if items has been set and the subclass also reports
            // data.
            return items != null && hasData();
        }
    }

    public void refresh() {
        synchronized (lock) {
            recompute();
        }
    }

    public void handle(Object obj) {
        synchronized (lock) {
            apply(obj);
        }
    }

    public abstract void recompute();

    public abstract void apply(Object obj);

    public abstract boolean hasData();
}
