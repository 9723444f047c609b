/*
 * Typed get and put helpers that every key-value class here builds on. Each call fetches the
 * MmkvStore singleton and reads or writes one key in its MMKV instance. Getters return the
 * caller's default when the key is absent, which is MMKV's standard behaviour.
 */
package app.prefs;

/**
 * The helpers are final, so subclasses only choose keys and defaults. All subclasses write into
 * the same MMKV instance, so their key names must not clash.
 */
public abstract class MmkvPrefsBase {

    public final void putString2(String key, String value) {
        MmkvStore.getInstance().getMmkv().putString(key, value);
    }

    public final String getString3(String key, String defaultValue) {
        return MmkvStore.getInstance().getMmkv().getString(key, defaultValue);
    }

    public final void putInt2(String key, int value) {
        MmkvStore.getInstance().getMmkv().putInt(key, value);
    }

    public final int getInt3(String key, int defaultValue) {
        return MmkvStore.getInstance().getMmkv().getInt(key, defaultValue);
    }

    public final void putBoolean2(String key, boolean value) {
        MmkvStore.getInstance().getMmkv().putBoolean(key, value);
    }

    public final boolean getBoolean3(String key, boolean defaultValue) {
        return MmkvStore.getInstance().getMmkv().getBoolean(key, defaultValue);
    }

    public final void putLong2(String key, long value) {
        MmkvStore.getInstance().getMmkv().putLong(key, value);
    }

    public final long getLong2(String key, long defaultValue) {
        return MmkvStore.getInstance().getMmkv().getLong(key, defaultValue);
    }

}
