package assistant.report;

import e.p.o.stats.StatBase;

/**
 * A tap on the assistant card's core information (cm_cn_assistant_card_core): the action (3 the
 * weather) and the value shown (the air quality index).
 */
public final class CardCoreInfoReport {
    public static void report(int action, int value) {
        new StatBase("cm_cn_assistant_card_core").set("action", action).set("value", value).report();
    }
}
