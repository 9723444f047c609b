/*
 * Reads the vendor OS display id property and checks it for version substrings, treating a missing
 * or empty id as no match.
 */
package device;

import android.text.TextUtils;

import app.screen.DeviceStateHelper;

public class VivoUtils {
    public static String getOsDisplayId() {
        return DeviceStateHelper.getProperty("ro.vivo.os.build.display.id", "");
    }

    public static boolean isVivoOsUpTo4() {
        String displayId = getOsDisplayId();
        // The lowercase id is searched for any of the listed substrings; os_2.5 alone already
        // covers ids that contain os_2.5.1.
        return TextUtils.isEmpty(displayId) ? false : !TextUtils.isEmpty(displayId) && (displayId.toLowerCase().contains("os_2.6") || displayId.toLowerCase().contains("os_2.5.1") || displayId.toLowerCase().contains("os_2.5") || displayId.toLowerCase().contains("os_3.") || displayId.toLowerCase().contains("os_4."));
    }

    public static boolean isVivoOs4() {
        String displayId = getOsDisplayId();
        return TextUtils.isEmpty(displayId) ? false : !TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("os_4");
    }
}
