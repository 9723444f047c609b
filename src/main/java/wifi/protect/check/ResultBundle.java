/*
 * Stores values of any type under string keys in one public HashMap. The typed int and double
 * getters return a default when a key is absent, is mapped to null, or holds a value of another
 * type; in the last case they also log the mismatch.
 */
package wifi.protect.check;

import android.util.Log;

import java.util.HashMap;

/**
 * Custom bundle similar as {@link android.os.Bundle} which is not limited to serializable type.
 */
public class ResultBundle {
    public HashMap<String, Object> values = new HashMap<>();

    /**
     * Only the typed getters call this, and only after finding a non-null value, so
     * found.getClass() cannot fail here.
     */
    public final void logTypeMismatch(String key, Object found, String expectedType,
                                 Object defaultVal, ClassCastException e) {
        Log.w("ResultBundle", "Key " + key + " expected " + expectedType + " but value was a " +
                found.getClass().getName() + ".  The default value " + defaultVal + " was returned" +
                ".");
        Log.w("ResultBundle", "Attempt to cast generated internal exception:", e);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    /**
     * The cast unboxes only an Integer, so a Long or a Double is not converted. E.g.
     * putDouble("x", 1) stores a Double, so getInt("x", 5) logs a mismatch and returns 5.
     */
    public int getInt(String key, int defaultValue) {
        Object value = this.values.get(key);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                return (Integer) value;
            } catch (ClassCastException e) {
                logTypeMismatch(key, value, "Integer", defaultValue, e);
                return defaultValue;
            }
        }
    }

    /**
     * There is no widening either: a value stored with putInt is an Integer, so getDouble returns
     * the default for it.
     */
    public double getDouble(String key, double defaultValue) {
        Object value = this.values.get(key);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                return (Double) value;
            } catch (ClassCastException e) {
                logTypeMismatch(key, value, "Double", defaultValue, e);
                return defaultValue;
            }
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    /**
     * A null value may be stored; get then returns null, and the typed getters treat it as absent.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }
}
