package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.zalvinex.model.CmObject;

/**
 * Stand-in for the cloud power SDK's package status: one package as a query describes it.
 */
public class CmPackageStatus extends CmObject {
    public void setP(String md5) { put("p", md5); }

    public void setV(int versionCode) { put("v", versionCode); }

    public void setC(String certMd5) { put("c", certMd5); }

    public void setO(byte oomAdj) { put("o", (int) oomAdj); }

    public void setU(long unusedSeconds) { put("u", unusedSeconds); }

    public void setS(long statusCode) { put("s", statusCode); }

    public long getS() {
        return ((Number) get("s")).longValue();
    }

    public void setPn(String pkgName) { put("pn", pkgName); }
}
