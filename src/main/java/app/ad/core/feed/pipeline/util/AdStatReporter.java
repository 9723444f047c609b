package app.ad.core.feed.pipeline.util;

import e.p.o.stats.StatBase;

/** How an ad's resource load went (cm_cn_ad_res): the position, the resource, a count, the result code. */
public final class AdStatReporter {
    public static void report(String posId, String resource, int count, byte code) {
        new StatBase("cm_cn_ad_res").set("posid", posId).set("res", resource)
                .set("count", count).set("code", code).report();
    }
}
