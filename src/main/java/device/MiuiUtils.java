/*
 * Recognises one manufacturer's ROM and its version from system properties and Build fields. The
 * V5 to V8 checks read the version-name property and also require isMiuiBuildSupported, which
 * compares the incremental build string with a baseline; isMiuiV10 compares the name only.
 */
package device;

import android.os.Build;
import android.text.TextUtils;

import app.screen.SystemPropertyUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiuiUtils {
    public static final String MODEL = Build.MODEL.toLowerCase();
    public static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
    public static boolean checked = false;
    public static boolean cachedValue = false;

    public static String getMiuiVersionName() {
        String versionName = SystemPropertyUtils.get("ro.miui.ui.version.name", "UNKNOWN");
        // A null property becomes the empty string, so isMiuiV10 can compare without a null check.
        return versionName == null ? "" : versionName;
    }

    public static boolean isMiui() {
        String versionName = SystemPropertyUtils.get("ro.miui.ui.version.name", "unkonw");
        if (versionName == null) {
            return false;
        } else {
            // Only V5, V6 or V7, in any case, reach the build check; any other name, V8 included,
            // returns false.
            return !versionName.equalsIgnoreCase("V5") && !versionName.equalsIgnoreCase("V7") && !versionName.equalsIgnoreCase("V6") ? false : isMiuiBuildSupported();
        }
    }

    public static boolean isMiuiDevice() {
        // Each Build field is tried in turn and the first match returns true; only when all
        // earlier tests miss does the PRODUCT test decide.
        String value = Build.DISPLAY;
        if (value == null || !value.toUpperCase().contains("MIUI")) {
            value = Build.MODEL;
            if (value == null || !value.contains("MI-ONE")) {
                value = Build.DEVICE;
                if (value == null || !value.contains("mione")) {
                    value = Build.MANUFACTURER;
                    if (value == null || !value.equalsIgnoreCase("Xiaomi")) {
                        value = Build.PRODUCT;
                        return value != null && value.contains("mione");
                    }
                }
            }
        }

        return true;
    }

    public static boolean isMiuiV10() {
        return getMiuiVersionName().equalsIgnoreCase("V10");
    }

    public static boolean isMiuiV7() {
        String versionName = SystemPropertyUtils.get("ro.miui.ui.version.name", "unkonw");
        return versionName.equalsIgnoreCase("V7") ? isMiuiBuildSupported() : false;
    }

    public static boolean isMiuiV6() {
        String versionName = SystemPropertyUtils.get("ro.miui.ui.version.name", "unkonw");
        return versionName.equalsIgnoreCase("V6") ? isMiuiBuildSupported() : false;
    }

    public static boolean isMiuiV8() {
        String versionName = SystemPropertyUtils.get("ro.miui.ui.version.name", "unkonw");
        return versionName.equalsIgnoreCase("V8") ? isMiuiBuildSupported() : false;
    }

    public static boolean isMiuiBuildSupported() {
        // Starts true, so any exception caught below leaves the build counted as supported.
        boolean supported = true;

        try {
            String incremental = SystemPropertyUtils.get("ro.build.version.incremental", "unkonw");
            if (TextUtils.isEmpty(incremental)) {
                return false;
            }

            // Any letter sends the string to the prefix branch; purely numeric strings are
            // compared part by part.
            Pattern pattern = Pattern.compile("(?i)[a-z]");
            Matcher matcher = pattern.matcher(incremental);
            String[] parts;
            int index = 0;
            int count;
            String[] baseParts;
            int current;
            if (!matcher.find()) {
                // Numeric build: compare part by part against 3.3.29
                parts = incremental.split("\\.");
                baseParts = "3.3.29".split("\\.");
                if (parts.length > baseParts.length) {
                    count = baseParts.length;
                } else {
                    count = parts.length;
                }

                for (; index < count; ++index) {
                    current = Integer.valueOf(parts[index]);
                    int base = Integer.valueOf(baseParts[index]);
                    // The first differing part decides: 3.2.9 has 2 below 3 in the second part and
                    // fails, 4.0 has 4 above 3 in the first and passes; an unparsable part throws
                    // and ends up supported.
                    if (current != base) {
                        if (current > base) {
                            supported = true;
                        } else {
                            supported = false;
                        }

                        return supported;
                    }
                }

                // Equal shared parts, as in 3.3.29 or 3.3, count as supported.
                return true;
            }

            // Lettered strings without the JLB prefix pass outright.
            if (!incremental.startsWith("JLB")) {
                return true;
            }

            // The text after the three-letter prefix is parsed as a float: JLB21.5 gives 21.5 and
            // fails, JLB22 gives 22.0 and passes.
            Float version = Float.valueOf(incremental.substring(3, incremental.length()));
            if (version < 22.0F) {
                supported = false;
            }
        } catch (Exception ignored) {
            // Parse failures keep the default result
        }

        return supported;
    }
}
