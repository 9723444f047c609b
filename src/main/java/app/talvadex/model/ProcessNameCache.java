/*
 * Lazily creates one shared cache with double-checked locking and lets callers drop its name set.
 */
package app.talvadex.model;

import java.util.HashSet;

public class ProcessNameCache {
    public static ProcessNameCache instance;
    public HashSet<String> names = null;

    public static ProcessNameCache getInstance() {
        if (instance == null) {
            synchronized (ProcessNameCache.class) {
                if (instance == null) {
                    instance = new ProcessNameCache();
                }
            }
        }
        return instance;
    }

    public synchronized void clearNames() {
        if (this.names != null) {
            this.names.clear();
        }
        // After clearing, names is null rather than empty, so readers must check for null before
        // using it.
        this.names = null;
    }
}
