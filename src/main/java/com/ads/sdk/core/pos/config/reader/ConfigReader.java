package com.ads.sdk.core.pos.config.reader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an ad position's settings, a JSON object as AdRequestConfig.toJson writes it; text that
 * is no JSON object leaves every value at its default.
 */
public class ConfigReader {
    private JSONObject json;

    public ConfigReader(String config) {
        try {
            json = new JSONObject(config);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
    }

    public boolean getBoolean(String posId, String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    public int getInt(String posId, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }
}
