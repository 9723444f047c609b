/*
 * Reports the cm_cooler_homepop_first event in three forms. Each static method puts its argument
 * into one of show_, authority or click_ and sets the other two to byte 0. It then commits a fresh
 * instance.
 */
package app.report2;

import e.p.o.stats.StatBase;

/**
 * 首次打开弹窗
 */

public class HomePopFirstReport extends StatBase {
    public HomePopFirstReport() {
        super("cm_cooler_homepop_first");
    }

    public static void reportShow(int show) {
        StatBase report = new HomePopFirstReport();
        // Only the field being reported takes the caller's value; the other two are always sent as
        // 0, so each event describes one thing.
        report.set("show_", show);
        report.set("authority", (byte) 0);
        report.set("click_", (byte) 0);
        report.report();
    }

    public static void reportAuthority(int authority) {
        StatBase report = new HomePopFirstReport();
        report.set("show_", (byte) 0);
        report.set("authority", authority);
        report.set("click_", (byte) 0);
        report.report();
    }

    public static void reportClick(byte click) {
        StatBase report = new HomePopFirstReport();
        report.set("show_", (byte) 0);
        report.set("authority", (byte) 0);
        report.set("click_", click);
        report.report();
    }

    @Override
    public void reset() {
        super.reset();
    }
}
