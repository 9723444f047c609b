package app.cloud.config.util;

import com.ijinshan.cloudconfig.model.ConfigInfo;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * How the cloud config sits in its MMKV store. A config entry's key_value is a JSON object of
 * values, or an array of such objects (a multi value). Under "funcType_section" the store keeps the
 * entry's raw key_value, under "funcType_section#priority" its priority, and under
 * "funcType_section_key" each single value.
 */
public class CacheKeys {

    public static String buildKey(Integer funcType, String section, String key) {
        return sectionKey(funcType, section) + "_" + key;
    }

    private static String sectionKey(Integer funcType, String section) {
        return funcType + "_" + section;
    }

    private static String priorityKey(Integer funcType, String section) {
        return sectionKey(funcType, section) + "#priority";
    }

    public static String getData(MMKV store, Integer funcType, String section) {
        return store.getString(sectionKey(funcType, section), null);
    }

    public static int getPriority(MMKV store, Integer funcType, String section) {
        return store.getInt(priorityKey(funcType, section), 0);
    }

    public static boolean isMultiValue(String data) {
        return data != null && data.trim().startsWith("[");
    }

    /** Stores the entry and each of its values; gives the keys written. */
    public static List<String> saveSingleValue(MMKV store, ConfigInfo info) throws Exception {
        List<String> keys = saveEntry(store, info);
        keys.addAll(saveValues(store, info, new JSONObject(info.a())));
        return keys;
    }

    /** Stores the entry and the values of each object in its array; gives the keys written. */
    public static List<String> saveMultiValue(MMKV store, ConfigInfo info) throws Exception {
        List<String> keys = saveEntry(store, info);
        JSONArray array = new JSONArray(info.a());
        for (int i = 0; i < array.length(); i++) {
            JSONObject values = array.optJSONObject(i);
            if (values != null) {
                keys.addAll(saveValues(store, info, values));
            }
        }
        return keys;
    }

    private static List<String> saveEntry(MMKV store, ConfigInfo info) {
        List<String> keys = new ArrayList<>();
        String dataKey = sectionKey(info.funcType, info.section);
        store.putString(dataKey, info.a());
        keys.add(dataKey);
        String priorityKey = priorityKey(info.funcType, info.section);
        store.putInt(priorityKey, info.priority);
        keys.add(priorityKey);
        return keys;
    }

    private static List<String> saveValues(MMKV store, ConfigInfo info, JSONObject values) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String key = it.next();
            String storeKey = buildKey(info.funcType, info.section, key);
            store.putString(storeKey, values.optString(key));
            keys.add(storeKey);
        }
        return keys;
    }

    public static void removeKeys(MMKV store, Collection<String> keys) {
        if (keys != null) {
            for (String key : keys) {
                store.removeValueForKey(key);
            }
        }
    }
}
