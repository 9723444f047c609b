package app.screen;

import android.content.Context;
import android.os.Build;

/**
 * The phone maker's system (by Build's brand and manufacturer) and the screen's size in pixels.
 */
public class RomUtil {

    private static boolean isMaker(String... names) {
        String brand = String.valueOf(Build.BRAND).toLowerCase();
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase();
        for (String name : names) {
            if (brand.contains(name) || maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return isMaker("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isMeizu() {
        return isMaker("meizu");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    /** EMUI 3.0 and 3.1 draw their own tint under a translucent status bar: leave it alone there. */
    public static boolean isExcludedRom() {
        String emui = SystemPropertyUtils.get("ro.build.version.emui", "");
        return emui.contains("EmotionUI_3.0") || emui.contains("EmotionUI_3.1");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
