/*
 * Singleton that forwards long and string reads, and long writes, to a KeyValueStore assigned from
 * outside.
 */
package config.bridge;

/**
 * @Description: key value 桥
 */

public class KeyValueProxy {
    private static class InstanceHolder {
        public static final KeyValueProxy INSTANCE = new KeyValueProxy();
    }

    public KeyValueStore store;

    public static KeyValueProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void putLong(String key, long value) {
        // Writes made before a store is set are dropped.
        if (null != this.store) {
            this.store.putLong(key, value);
        }
    }

    public long getLong(String key, long defaultValue) {
        // Without a store the caller's default is ignored: getLong returns -1 and getString
        // returns an empty string.
        return null == this.store ? -1 : this.store.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return null == this.store ? "" : this.store.getString(key, defaultValue);
    }

    public interface KeyValueStore {
        void putLong(String key, long value);

        long getLong(String key, long defaultValue);

        String getString(String key, String defaultValue);
    }
}
