package com.alterel.sdk.zalvinex.model;

import com.alterel.sdk.zalvinex.exception.ModelException;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the cloud power SDK's model list: models of one class, written out as a JSON array.
 */
public class CmObjectList<T extends CmObject> extends ArrayList<T> {
    public final Class<T> mType;

    public CmObjectList(Class<T> type) {
        mType = type;
    }

    @Override
    public boolean addAll(Collection<? extends T> models) {
        if (models == null) {
            throw new ModelException("null list");
        }
        return super.addAll(models);
    }

    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        for (T model : this) {
            array.put(model == null ? null : model.getInnerJSONObject());
        }
        return array;
    }
}
