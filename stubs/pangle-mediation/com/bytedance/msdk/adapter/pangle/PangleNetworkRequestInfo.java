/* Stand-in for the mediation SDK's PangleNetworkRequestInfo (see TTAdsSdk): the ids, kept. */
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId;
    public final String codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }
}
