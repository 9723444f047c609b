package ad.interstitial2.report;

import e.p.o.stats.StatBase;

import app.ads.sdk.model.AdData;

/** What the user did with an interstitial (cm_cn_interstitial_event): 1 shown, 2 clicked, 4 closed. */
public class EventReporter {
    public void report(int action, AdData adData, int position, byte kind) {
        report(action, adData.slotId, position, kind, adData.getSource());
    }

    public void report(int action, String slotId, int position, byte adType, int interactionType) {
        new StatBase("cm_cn_interstitial_event").set("action", action).set("slotid", slotId)
                .set("position", position).set("adtype", adType).set("interaction", interactionType).report();
    }
}
