/*
 * Sends one stats event under a fixed event name, carrying the byte passed to reportShow in its
 * show_ field.
 */
package app.boost.report;

import e.p.o.stats.StatBase;

public class TextShowReport extends StatBase {
    public TextShowReport() {
        super("cm_cn_majia_wifi_text_show");
    }

    public static void reportShow(byte show) {
        TextShowReport report = new TextShowReport();
        report.put("show_", show);
        report.report();
    }
}
