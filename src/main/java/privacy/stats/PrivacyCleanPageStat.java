/*
 * Builds and reports the "cm_cm_cn_privacy_clean_page" statistic with the fields from_,
 * detectedcount, recommendcount and pagetype, each stored as a byte. The setters chain by
 * returning this. reportCleanPage takes int arguments, narrows them and reports in one call.
 */
package privacy.stats;

import e.p.o.stats.StatBase;

public class PrivacyCleanPageStat extends StatBase {

    public PrivacyCleanPageStat() {
        super("cm_cm_cn_privacy_clean_page");
    }

    @Override
    public void reset() {
        // Runs StatBase's own reset first, then zeroes this statistic's four fields.
        super.reset();
        set("from_", 0);
        set("detectedcount", 0);
        set("recommendcount", 0);
        set("pagetype", 0);
    }

    public PrivacyCleanPageStat setFrom(byte from) {
        set("from_", from);
        return this;
    }

    public PrivacyCleanPageStat setDetectedCount(byte detectedCount) {
        set("detectedcount", detectedCount);
        return this;
    }

    public PrivacyCleanPageStat setRecommendCount(byte recommendCount) {
        set("recommendcount", recommendCount);
        return this;
    }

    public PrivacyCleanPageStat setPageType(byte pageType) {
        set("pagetype", pageType);
        return this;
    }

    /**
     * Each int is cast to byte, so values outside -128 to 127 wrap. For example, from = 200
     * becomes -56 and 300 becomes 44.
     */
    public static void reportCleanPage(int from, int detectedCount, int recommendCount, byte pageType) {
        new PrivacyCleanPageStat()
                .setFrom((byte) from)
                .setDetectedCount((byte) detectedCount)
                .setRecommendCount((byte) recommendCount)
                .setPageType(pageType)
                .report();
    }
}
