/*
 * Declares typed lookups by group and key, each given a default value; CloudConfig reads every
 * tunable through these four methods.
 */
package power.scan;

public abstract class CloudConfigSource {
    public abstract int getInt(final String group,final String key,final int defValue);
    public abstract long getLong(final String group,final String key,final long defValue);
    public abstract String getString(final String group,final String key,final String defValue);
    public abstract boolean getBoolean(final String group,final String key,final boolean defValue);
}
