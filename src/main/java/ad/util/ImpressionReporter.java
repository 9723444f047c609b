package ad.util;

import java.util.List;

import e.p.o.stats.StatBase;

/** Impression counts of the ad positions (cm_cn_ad_impression). */
public final class ImpressionReporter {
    /** An ad of the position was seen. */
    public static void report(String posId) {
        new StatBase("cm_cn_ad_impression").set("posid", posId).set("action", 1).report();
    }

    /** The position's source list arrived, with this many sources. */
    public static void reportAdList(String posId, List sources) {
        new StatBase("cm_cn_ad_impression").set("posid", posId).set("action", 2)
                .set("count", sources == null ? 0 : sources.size()).report();
    }
}
