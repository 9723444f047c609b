/*
 * Singleton that resolves a string for a key through a StringStore assigned from outside;
 * ClearFilterLoader gets its filter path here.
 */
package config.bridge;

/**
 * @Description: 按键查询字符串的桥
 */

public class StringLookupProxy {
    public StringStore store;

    public String getString(String key) {
        // store must be set first; there is no fallback value.
        return this.store.getString(key);
    }

    public interface StringStore {
        public String getString(String key);
    }

    private static class InstanceHolder {
        public static final StringLookupProxy INSTANCE = new StringLookupProxy();
    }

    public static StringLookupProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
