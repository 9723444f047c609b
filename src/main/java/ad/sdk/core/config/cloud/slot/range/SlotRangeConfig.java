package ad.sdk.core.config.cloud.slot.range;

import app.cloud.store.ConfigHelper;

/**
 * A position's cache range from the cloud config (section cm_cn_ad_slot_range, keys
 * "<slot>_min" and "<slot>_max"); without both, the callers' own range holds.
 */
public class SlotRangeConfig {
    private static final String SECTION = "cm_cn_ad_slot_range";

    public static boolean hasRange(String slot) {
        return getMinCount(slot) > 0 && getMaxCount(slot) >= getMinCount(slot);
    }

    public static int getMinCount(String slot) {
        return ConfigHelper.getIntValue(1, SECTION, slot + "_min", 0);
    }

    public static int getMaxCount(String slot) {
        return ConfigHelper.getIntValue(1, SECTION, slot + "_max", 0);
    }
}
