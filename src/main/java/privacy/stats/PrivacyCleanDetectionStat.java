/*
 * Builds and reports the "cm_cn_privacy_clean_detection" statistic with fields item, op_, cnt and
 * uptime2. It uses chained setters that each return this. reportDetection fills every field and
 * calls report in a single expression.
 */
package privacy.stats;

import e.p.o.stats.StatBase;

public class PrivacyCleanDetectionStat extends StatBase {

    public PrivacyCleanDetectionStat() {
        super("cm_cn_privacy_clean_detection");
    }

    /**
     * Sets item, op_ and cnt to 0 and leaves uptime2 untouched.
     */
    @Override
    public void reset() {
        set("item", 0);
        set("op_", 0);
        set("cnt", 0);
    }

    public PrivacyCleanDetectionStat setItem(byte item) {
        set("item", item);
        return this;
    }

    public PrivacyCleanDetectionStat setOp(byte op) {
        set("op_", op);
        return this;
    }

    /**
     * Stores the current Unix time in seconds, narrowed to int.
     */
    public PrivacyCleanDetectionStat setUptimeNow() {
        set("uptime2", (int) (System.currentTimeMillis() / 1000L));
        return this;
    }

    public PrivacyCleanDetectionStat setCount(int cnt) {
        set("cnt", cnt);
        return this;
    }

    // 便捷静态方法（只需3个参数）
    public static void reportDetection(byte item, byte op, int count) {
        // The timestamp is set last, just before report, so it marks the moment of reporting.
        new PrivacyCleanDetectionStat()
                .setItem(item)
                .setOp(op)
                .setCount(count)
                .setUptimeNow()
                .report();
    }
}
