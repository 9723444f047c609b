/*
 * Sends one stats event under a fixed event name; reportShow builds a fresh event, stores its byte
 * argument in the show_ field, and reports it.
 */
package app.boost.report;

import e.p.o.stats.StatBase;

public class BoostShowReport extends StatBase {
    public BoostShowReport() {
        super("cm_cn_majia_wifi_boost_show");
    }

    public static void reportShow(byte show) {
        BoostShowReport report = new BoostShowReport();
        report.put("show_", show);
        report.report();
    }
}
