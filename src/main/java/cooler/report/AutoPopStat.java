/*
 * Reports one operation code as the "operation" field of the cm_cooler_mainpage_auto_pop event.
 */
package cooler.report;

import e.p.o.stats.StatBase;

public class AutoPopStat extends StatBase {

    public AutoPopStat() {
        super("cm_cooler_mainpage_auto_pop");
    }

    public void reportOperation(byte operation) {
        set("operation", operation);
        report();
    }
}
