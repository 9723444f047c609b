/* Stand-in for the mediation SDK's TTSettingConfigCallback (see TTAdsSdk). */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
