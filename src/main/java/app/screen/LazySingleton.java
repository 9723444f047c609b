/*
 * Calls create on the first get, guarded by double-checked locking on a volatile field; later gets
 * return the stored value.
 */
package app.screen;

public abstract class LazySingleton<T> {

    public volatile T instance;

    public abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

}
