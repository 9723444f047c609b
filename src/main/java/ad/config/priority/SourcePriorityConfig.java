package ad.config.priority;

import app.cloud.store.ConfigHelper;

/**
 * Which of a position's sources the cloud moves to the front (section cm_cn_ad_source_priority,
 * key the position id, value the source's index; -1 or none leaves the order as configured).
 */
public class SourcePriorityConfig {
    private static final SourcePriorityConfig INSTANCE = new SourcePriorityConfig();

    public static SourcePriorityConfig getInstance() {
        return INSTANCE;
    }

    public boolean hasPriority(String posId) {
        return getPriorityIndex(posId) >= 0;
    }

    public int getPriorityIndex(String posId) {
        return ConfigHelper.getIntValue(1, "cm_cn_ad_source_priority", posId, -1);
    }
}
