/*
 * Identifies the device's ROM or maker from Build fields. isManufacturer compares exactly,
 * ignoring case, and returns false for an empty argument or an empty Build.MANUFACTURER. isOppo
 * and isVivo instead match a substring of the lowercased maker. isMiui is true if the fingerprint
 * mentions its token or isXiaomi holds.
 */
package app.permission.guide;

import android.os.Build;
import android.text.TextUtils;

public class RomUtils {

    public static boolean isManufacturer(String manufacturer){
        if(TextUtils.isEmpty(manufacturer)) return false;
        if(TextUtils.isEmpty(Build.MANUFACTURER)) return false;
        return Build.MANUFACTURER.equalsIgnoreCase(manufacturer);
    }

    public static boolean isMiui() {
        return Build.FINGERPRINT.toLowerCase().contains("miui")
            || isXiaomi();
    }

    public static boolean isMeizu() {
        return isManufacturer("meizu");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    public static boolean isSamsung() {
        return isManufacturer("samsung");
    }
    
    public static boolean isVivo() {
        return Build.MANUFACTURER.toLowerCase().contains("vivo");
    }

    /**
     * && binds tighter than ||, so a fingerprint that starts with the token is enough on its own;
     * otherwise both the model prefix and the fingerprint substring must match.
     */
    public static boolean isXiaomi() {
        return Build.MODEL.toLowerCase().startsWith("mi") && Build.FINGERPRINT.toLowerCase()
            .contains("xiaomi")
            || Build.FINGERPRINT.toLowerCase().startsWith("xiaomi");
    }

    public static boolean isHuawei() {
        return isManufacturer("huawei");
    }
}
