package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.zalvinex.model.CmObject;
import com.alterel.sdk.zalvinex.model.CmObjectList;

import org.json.JSONArray;

/**
 * Stand-in for the cloud power SDK's answer: the package rules under "s".
 */
public class CmResponseProtoJson extends CmObject {
    public CmObjectList<CmPackageRule> getS() {
        CmObjectList<CmPackageRule> rules = CmObject.Factory.createList(CmPackageRule.class);
        JSONArray array = mJson.optJSONArray("s");
        for (int i = 0; array != null && i < array.length(); i++) {
            rules.add(CmObject.Factory.create(array.optJSONObject(i), CmPackageRule.class));
        }
        return rules;
    }
}
