/*
 * Sends the cm_cooler_morefunction_recommend event with item and action bytes. The static report
 * creates a fresh instance for each call, so no field carries over between events.
 */
package app.report2;

import e.p.o.stats.StatBase;

/**
 * 更多功能推荐上报
 */

public class MoreFunctionRecommendReport extends StatBase {
    public MoreFunctionRecommendReport() {
        super("cm_cooler_morefunction_recommend");
    }

    public final MoreFunctionRecommendReport setAction(byte action) {
        set("action", action);
        return this;
    }

    public final MoreFunctionRecommendReport setItem(byte item) {
        set("item", item);
        return this;
    }

    /**
     * The argument order is item first, then action; setAction and setItem take them the other way
     * round by name only.
     */
    public static void report(byte item, byte action) {
        MoreFunctionRecommendReport report = new MoreFunctionRecommendReport();
        report.setItem(item);
        report.setAction(action);
        report.report();
    }
}
