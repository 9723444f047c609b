package com.alterel.security.accessibilitysuper.util.rom;

import android.os.Build;

public class MeiZuUtil {
    /**
     * Whether this is Flyme of at least the given version, the version's digits read as a
     * number: 45 is Flyme 4.5.
     */
    public static boolean isMeizuFlymeOverVersion(int version) {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return false;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : display.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
                if (digits.length() == 2) {
                    break;
                }
            } else if (digits.length() > 0 && c != '.') {
                break;
            }
        }
        if (digits.length() == 1) {
            digits.append('0');
        }
        return digits.length() == 2 && Integer.parseInt(digits.toString()) >= version;
    }
}
