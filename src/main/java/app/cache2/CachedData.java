/*
 * Holds a list of loaded items whose freshness each subclass defines through isValid; every method
 * here reads or writes the list only while holding the lock object.
 */
package app.cache2;

import java.util.ArrayList;
import java.util.List;

public abstract class CachedData<E> {

    public List<E> items = null;

    public Object lock;

    public CachedData() {
        this.lock = new Object();
    }

    public List<E> getItems() {
        synchronized (lock) {
            // Hands back a fresh copy so callers can't change the stored list; before any setItems
            // call the result is an empty list rather than null.
            return (items == null ? new ArrayList<E>() : new ArrayList<E>(items));
        }
    }

    public boolean isLoaded() {
        synchronized (lock) {
            return (items != null && isValid());
        }
    }

    public abstract boolean isValid();

    public void setItems(List<E> items) {
        synchronized (lock) {
            this.items = items;
        }
    }
}
