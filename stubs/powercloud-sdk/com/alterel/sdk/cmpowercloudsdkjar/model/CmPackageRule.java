package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.zalvinex.model.CmObject;

/**
 * Stand-in for the cloud power SDK's package rule: m the package (md5), p the process code,
 * t the app type, e the rule groups.
 */
public class CmPackageRule extends CmObject {
    public String getM() {
        return String.valueOf(get("m"));
    }

    public int getP() {
        Object p = get("p");
        return p instanceof Number ? ((Number) p).intValue() : Integer.parseInt(String.valueOf(p));
    }
}
