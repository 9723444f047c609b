/*
 * Caches two global flag words in static fields. Each is filled on first use from AppPrefs or,
 * failing that, from the "global" section of the asset config, and the parsed value is then stored
 * in AppPrefs. A zero is treated as not yet loaded, so a zero word is looked up again on every
 * call. getOemBit exposes single bits of the OEM word, but only while AppPrefs reports a previous
 * app version code of 0.
 */
package app.config;

import app.prefs.AppPrefs;

/**
 * 全局Flag
 */
public class FlagCache {

    public static int flags = 0;
    public static long oemFlags = 0;

    public static int getFlags() {
        if (0 != flags) {
            return flags;
        }
        flags = AppPrefs.getInstance().getAssetsCfgFlag();
        if (0 != flags) {
            return flags;
        }

        String value = AssetConfigCache.getInstance().getValue("global", "flag");
        if (null == value)
            return 0;

        // A non-numeric value makes Integer.valueOf throw NumberFormatException out of getFlags.
        flags = Integer.valueOf(value);
        // Only nonzero values are written to AppPrefs.
        if (0 != flags) {
            AppPrefs.getInstance().setAssetsCfgFlag(flags);
        }

        return flags;
    }

    public static long getOemFlags() {
        if (0 != oemFlags) {
            return oemFlags;
        }
        oemFlags = AppPrefs.getInstance().getOemDistributeControl();
        if (0 != oemFlags) {
            return oemFlags;
        }

        String value = AssetConfigCache.getInstance().getValue("global", "flag_oem_distribute_control");
        if (null == value)
            return 0;

        try {
            // If parsing fails, oemFlags stays 0 and that 0 is still written to AppPrefs.
            oemFlags = Long.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppPrefs.getInstance().setOemDistributeControl(oemFlags);

        return oemFlags;
    }

    public static boolean isBit6Set() {

        final int flag = FlagCache.getFlags();
        // 2 to the power 6 is exactly 64.0 as a double, so the cast gives the mask 64.
        final int bitValue = (int) Math.pow(2, 6);

        return ((flag & bitValue) != 0);
    }

    public static boolean isBit26Set() {

        final int flag = FlagCache.getFlags();
        final int bitValue = (int) Math.pow(2, 26);

        return ((flag & bitValue) != 0);
    }

    /**
     * 仅当 getAppVerCodePrevious() 为 0 时返回OEM控制位，否则返回 0
     */
    public static long getOemBit(int bitIndex) {
        if (0 == AppPrefs.getInstance().getAppVerCodePrevious()) {
            // This local flags hides the static int field and holds the OEM word.
            long flags = getOemFlags();
            // A long shift lets indices 32 to 63 work. For bit 41 the result is 1L << 41 when the
            // bit is set, which is the bit's value rather than 1.
            return flags & (1l << bitIndex);
        } else {
            return 0;
        }
    }
}
