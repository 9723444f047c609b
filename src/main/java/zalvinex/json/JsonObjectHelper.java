/*
 * Static helpers that give an org.json JSONObject the Map-style operations it lacks: key, value
 * and entry collections, clearing, value search and bulk insert. Each one walks json.keys() and
 * reads values with opt, so the returned collections are copies made at call time, not live views.
 */
package zalvinex.json;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectHelper {

    public static void clearKeys(JSONObject json) {
        for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {
            // Iterator.remove needs next to have been called first, which is why each key is
            // advanced to before it is removed.
            iterator.next();
            iterator.remove();
        }
    }

    public static Set<Map.Entry<String, Object>> entrySet(JSONObject json) {
        Set<Map.Entry<String, Object>> result = new HashSet<Map.Entry<String, Object>>();
        for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {
            String key  = iterator.next();
            // opt returns null for a missing key instead of throwing.
            Object value = json.opt(key);
            result.add(new JsonEntry(key, value));
        }
        return result;
    }

    public static Set<String> keySet(JSONObject json) {
        Set<String> result = new HashSet<String>();
        for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {
            result.add(iterator.next());
        }
        return result;
    }

    public static Collection<Object> values(JSONObject json) {
        ArrayList<Object> result = new ArrayList<Object>();
        for (Iterator<String> iterator = json.keys();iterator.hasNext();) {
            result.add(json.opt(iterator.next()));
        }
        return result;
    }


    /**
     * A null stored value never matches, so searching for null returns false; other values are
     * compared with equals.
     */
    public static boolean containsValue(JSONObject json, Object value) {
        for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {
            Object val = json.opt(iterator.next());
            if ((val != null) && val.equals(value)){
                return(true);
            }
        }
        return false;
    }

    public static void putAll(JSONObject json, Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                // putOpt skips entries whose key or value is null. A JSONException, for example
                // from a non-finite double, is rethrown unchecked as IllegalArgumentException.
                json.putOpt(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                throw(new IllegalArgumentException(e));
            }
        }
    }


    /**
     * Read-only pair used by entrySet; setValue always throws. Without its own equals or hashCode,
     * entries in the HashSet are compared by identity.
     */
    private static final class JsonEntry implements Map.Entry<String, Object> {

        public final String key;

        public final Object value;


        public JsonEntry(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        @SuppressLint("FieldGetter")
        public String getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public Object setValue(Object object) {
            throw(new UnsupportedOperationException("JSONObjectEntry is immutable"));
        }
    }

}
