package ad.sdk.core.config.cloud.slot.range;

import app.cloud.store.ConfigHelper;

/**
 * A position's cache range from the cloud config (section cm_cn_ad_slot_range, keys
 * "<slot>_min" and "<slot>_max"); hasRange tells whether the cloud sets one. Without it the range
 * is the usual 2..4.
 */
public class SlotRangeConfig {
    private static final String SECTION = "cm_cn_ad_slot_range";

    public static boolean hasRange(String slot) {
        return ConfigHelper.getIntValue(1, SECTION, slot + "_min", -1) > 0
                && ConfigHelper.getIntValue(1, SECTION, slot + "_max", -1) > 0;
    }

    public static int getMinCount(String slot) {
        return ConfigHelper.getIntValue(1, SECTION, slot + "_min", 2);
    }

    public static int getMaxCount(String slot) {
        return ConfigHelper.getIntValue(1, SECTION, slot + "_max", 4);
    }
}
