package ad.interstitial2.report;

import e.p.o.stats.StatBase;

/** The interstitial's load and show results (cm_cn_interstitial_load): action 1 shown, 2 failed with a code. */
public class StatsReporter {
    public void report(byte action, String slotId, byte code, byte adType) {
        new StatBase("cm_cn_interstitial_load").set("action", action).set("slotid", slotId)
                .set("code", code).set("adtype", adType).report();
    }
}
