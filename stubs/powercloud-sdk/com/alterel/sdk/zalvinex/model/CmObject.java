package com.alterel.sdk.zalvinex.model;

import com.alterel.sdk.zalvinex.exception.ModelException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the cloud power SDK's model base: a typed view over one JSON object, whose fields
 * are the short keys the protocol uses.
 */
public class CmObject {
    public JSONObject mJson = new JSONObject();

    public JSONObject getInnerJSONObject() {
        return mJson;
    }

    protected Object get(String key) {
        if (!mJson.has(key)) {
            throw new ModelException("missing field " + key);
        }
        return mJson.opt(key);
    }

    protected void put(String key, Object value) {
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            throw new ModelException(e.getMessage());
        }
    }

    /** Makes models and lists of models. */
    public static final class Factory {
        /** What a JSON reader asks to learn a list's element class. */
        public interface ListTypeSource {
        }

        public static <T extends CmObject> T create(Class<T> type) {
            try {
                return type.newInstance();
            } catch (Exception e) {
                throw new ModelException(e.toString());
            }
        }

        public static <T extends CmObject> T create(JSONObject json, Class<T> type) {
            if (json == null) {
                return null;
            }
            T object = create(type);
            object.mJson = json;
            return object;
        }

        public static <T extends CmObject> CmObjectList<T> createList(Class<T> type) {
            return new CmObjectList<T>(type);
        }
    }
}
