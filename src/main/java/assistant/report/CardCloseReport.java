package assistant.report;

import e.p.o.stats.StatBase;

/**
 * Why an assistant card did not show (cm_cn_assistant_card_close): 7 a new user, 14 the
 * distribution gate, 101 no card due, 103 within the interval.
 */
public final class CardCloseReport {
    public static void reportCloseDefault(int reason) {
        new StatBase("cm_cn_assistant_card_close").set("reason", reason).report();
    }
}
