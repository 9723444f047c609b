/*
 * Singleton that reads boolean and long preferences, each addressed by a preference file name and
 * a key, through a PrefsStore assigned from outside.
 */
package config.bridge;

public class PrefsProxy {
    public PrefsStore store;

    public boolean getBoolean(String prefName, String key, boolean defVal) {
        // There is no null check, so store must be set before any read or this throws
        // NullPointerException; BackgroundKillManager reads through here when its singleton is
        // created.
        return this.store.getBoolean(prefName, key, defVal);
    }

    public long getLong(String prefName, String key, long defVal) {
        return this.store.getLong(prefName, key, defVal);
    }

    public interface PrefsStore {
        public boolean getBoolean(String prefName, String key, boolean defVal);

        public long getLong(String prefName, String key, long defVal);
    }

    private static class InstanceHolder {
        public static final PrefsProxy INSTANCE = new PrefsProxy();
    }

    public static PrefsProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
