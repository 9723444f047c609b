/*
 * Supplies the device and app fields used to build the statistics report values. Most getters
 * return fixed values. Only the version code, xaid, SDK level, brand and model are read from the
 * device, through Build or the helpers in app.screen.
 */
package e.p.o.stats;

import android.content.Context;
import android.os.Build;

import app.screen.DeviceStateHelper;
import app.screen.PermissionUtil;

/**
 * device info
 */

public class DeviceInfo {
    public static int getHostVersion() {
        return 0;
    }

    public static short getMcc() {
        return 0;
    }

    public static short getMnc() {
        return 0;
    }

    public static String getChannelId() {
        return "";
    }

    public static String getUuid() {
        return "";
    }

    /**
     * Delegates to the DeviceInfo class in app.screen, which shares this class's name.
     */
    public static int getVersionCode(Context context) {
        return app.screen.DeviceInfo.getCode(context);
    }

    public static String getXaid(Context context) {
        return DeviceStateHelper.getXaid(context);
    }

    public static byte getRootFlag() {
        return 0;
    }

    public static int getSdkVersion() {
        // The running platform's API level, for example 30 on Android 11.
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return PermissionUtil.getBrand();
    }

    public static String getModel() {
        return PermissionUtil.getModel();
    }

    public static String getSerial() {
        return "";
    }


    public static String getRom() {
        return "";
    }

    public static String getRomVersion() {
        return "";
    }

    public static String getBuiltChannelId() {
        return "";
    }

    public static byte getUtc() {
        return 0;
    }

    public static String getAccountId() {
        return "";
    }

    public static String getPluginVersions() {
        return "";
    }

    public static String getIid() {
        // A constant identifier, the same on every device.
        return "20210316192800";
    }
}
