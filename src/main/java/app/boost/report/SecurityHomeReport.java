/*
 * Sends a stats event under a fixed event name with show_, click_ and from_ fields; each call
 * builds a new event, sets its own action field from the byte argument and forces the other action
 * field to 0.
 */
package app.boost.report;

import e.p.o.stats.StatBase;

public class SecurityHomeReport extends StatBase {
    public SecurityHomeReport() {
        super("cm_cn_majia_wifi_security_home_show");
    }

    public static void reportClickFrom(int from, byte click) {
        SecurityHomeReport report = new SecurityHomeReport();
        // A click report always sends show_ as 0, just as reportShowFrom sends click_ as 0.
        report.put("show_", 0);
        report.put("click_", click);
        report.put("from_", from);
        report.report();
    }

    public static void reportShowFrom(int from, byte show) {
        SecurityHomeReport report = new SecurityHomeReport();
        report.put("show_", show);
        report.put("click_", 0);
        report.put("from_", from);
        report.report();
    }
}
