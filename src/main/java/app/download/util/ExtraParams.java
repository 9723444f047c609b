package app.download.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Reads and writes values in a download row's "extra", a JSON object.
 */
public class ExtraParams {

    /**
     * Returns extra with key set to value; an extra that is not JSON is returned as it is.
     */
    public static String setParam(String extra, String key, int value) {
        try {
            JSONObject json = TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
            json.put(key, value);
            return json.toString();
        } catch (JSONException e) {
            return extra;
        }
    }

    public static int getParam(String extra, String key, int def) {
        if (TextUtils.isEmpty(extra)) {
            return def;
        }
        try {
            return new JSONObject(extra).optInt(key, def);
        } catch (JSONException e) {
            return def;
        }
    }

    /**
     * Returns null when extra is empty, not JSON, or has no such key.
     */
    public static String getString(String extra, String key) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extra);
            return json.has(key) ? json.getString(key) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Makes a name safe to use in a file name; null gives "".
     */
    public static String encode(String name) {
        if (name == null) {
            return "";
        }
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(name.hashCode());
        }
    }
}
