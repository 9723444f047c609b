package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.zalvinex.model.CmObject;
import com.alterel.sdk.zalvinex.model.CmObjectList;

/**
 * Stand-in for the cloud power SDK's query body: the package statuses, the device model and the
 * Android level.
 */
public class CmRequestProtoJson extends CmObject {
    public void setPs(CmObjectList<CmPackageStatus> statuses) { put("ps", statuses.toJSONArray()); }

    public void setM(String model) { put("m", model); }

    public void setA(int sdkInt) { put("a", sdkInt); }
}
