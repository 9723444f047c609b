/*
 * Identifies ROM versions on one manufacturer's devices by prefix-matching the ROM version system
 * property, and exposes lowercase device model sets that callers can test the current model
 * against.
 */
package device;

import android.os.Build;

import app.screen.SystemPropertyUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public class HuaweiRomUtils {
    /**
     * Lowercased so the model can be compared with the lowercase set entries; the model uses
     * Locale.ROOT, the manufacturer the default locale.
     */
    public static final String MODEL = Build.MODEL.toLowerCase(Locale.ROOT);
    public static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
    public static final HashSet<String> NEED_CHECK_BAR_MODEL_SET = new HashSet<>(Arrays.asList("huawei nxt-al10", "huawei nxt-l29", "nxt-dl00", "nxt-cl00", "nxt-tl00", "nxt-al01"));
    /**
     * A model may sit in more than one set, as plk-al00 appears here and in RIO_MODEL_SET.
     */
    public static final HashSet<String> MATE10_MODEL_SET = new HashSet<>(Arrays.asList("plk-l01", "plk-al10", "plk-tl01", "plk-ul00", "plk-cl00", "plk-al00", "ath-tl00h"));
    public static final HashSet<String> MATE12_MODEL_SET = new HashSet<>(Arrays.asList("frd-al00"));
    public static final HashSet<String> EVA_MODEL_SET = new HashSet<>(Arrays.asList("eva-l19", "eva-l09", "eva-l29"));
    public static final HashSet<String> VIE_MODEL_SET = new HashSet<>(Arrays.asList("vie-l09", "vie-l29"));
    public static final HashSet<String> MT7_MODEL_SET = new HashSet<>(Arrays.asList("mt7-cl00", "mt7-tl00", "mt7-j1", "mt7-l09", "mt7-ul00", "mt7-tl10"));
    public static final HashSet<String> CRR_MODEL_SET = new HashSet<>(Arrays.asList("crr-ul00", "crr-cr00", "crr-tl00", "crr-l09"));
    public static final HashSet<String> RIO_MODEL_SET = new HashSet<>(Arrays.asList("rio-l02", "rio-l01", "rio-l03", "rio-ul00", "rio-tl00", "rio-cl00", "plk-al00"));
    /**
     * The repeated entry collapses to one element in the HashSet.
     */
    public static final HashSet<String> KIW_MODEL_SET = new HashSet<>(Arrays.asList("kiw-al10", "kiw-tl00", "kiw-cl10", "kiw-cl10", "kiw-ul00"));

    public static boolean isEMUI() {
        // If the property is absent and the fallback default is returned, it matches none of the
        // prefixes, so each check yields false.
        String version = SystemPropertyUtils.get("ro.build.version.emui", "unkonw");
        return version != null && version.startsWith("EmotionUI");
    }

    public static boolean isEMUIV3() {
        String version = SystemPropertyUtils.get("ro.build.version.emui", "unkonw");
        // Version 3 needs an exact case-insensitive match, whereas versions 4 and 9 are
        // case-sensitive prefix tests.
        return version.equalsIgnoreCase("EmotionUI_3");
    }

    public static boolean isEMUIV4() {
        String version = SystemPropertyUtils.get("ro.build.version.emui", "unkonw");
        return version.startsWith("EmotionUI_4.");
    }

    public static boolean isEMUIV9() {
        String version = SystemPropertyUtils.get("ro.build.version.emui", "unkonw");
        return version.startsWith("EmotionUI_9");
    }
}
