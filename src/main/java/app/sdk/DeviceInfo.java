/*
 * Instance wrapper that forwards each device, SIM and app-version query to the matching static
 * method of news.common.DeviceInfo, passing the Context through where that call needs one. It
 * keeps no state, so every instance behaves the same; NewsSdk holds one in its deviceInfo field
 * and hands it out through getDeviceInfo.
 */
package app.sdk;

import android.content.Context;

/**
 * Each getter returns what its namesake in news.common.DeviceInfo returns (getDeviceId gives the
 * Android id).
 */
public class DeviceInfo {

    public String getDeviceId(Context context) {
        return news.common.DeviceInfo.getAndroidId(context);
    }

    public String getModel() {
        return news.common.DeviceInfo.getModel();
    }

    public String getOsVersion() {
        return news.common.DeviceInfo.getOsVersion();
    }

    public String getMcc(Context context) {
        return  news.common.DeviceInfo.getMcc(context);
    }

    public String getMnc(Context context) {
        return news.common.DeviceInfo.getMnc(context);
    }

    public String getSimMcc(Context context) {
        return news.common.DeviceInfo.getSimMcc(context);
    }

    public String getSimMnc(Context context) {
        return news.common.DeviceInfo.getSimMnc(context);
    }

    public String getBrand() {
        return news.common.DeviceInfo.getBrand();
    }

    public String getAppVersionName(Context context) {
        return news.common.DeviceInfo.getAppVersionName(context);
    }

    /**
     * Calls the same static method as getDeviceId, so for a given Context both getters return the
     * same value.
     */
    public String getAndroidId(Context context) {
        return news.common.DeviceInfo.getAndroidId(context);
    }
}
