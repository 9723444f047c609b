package assistant.report;

import e.p.o.stats.StatBase;

/**
 * An ad on an assistant card (cm_cn_assistant_card_ad): the action (3 delivered), the card's slot
 * and how it came (1 cached for the slot, 2 loaded for the slot, 3 cached for the list, 4 loaded
 * for the list, 5 the scene position's).
 */
public final class CardAdShowReport {
    public static void report(int action, int slot, int source) {
        new StatBase("cm_cn_assistant_card_ad").set("action", action).set("slot", slot).set("source", source).report();
    }
}
