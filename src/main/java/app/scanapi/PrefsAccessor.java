/*
 * Typed preference reads addressed by a sub-store name and a key, each taking a caller-supplied
 * default value.
 */
package app.scanapi;

public interface PrefsAccessor {
    public int getInt(String sub, String key, int defValue);

    public long getLong(String sub, String key, long defValue);

    public String getString(String sub, String key, String defValue);

    public boolean getBoolean(String sub, String key, boolean defValue);
}
