/*
 * Reports one operation code as the "operation" field of the cm_cooler_mainpage_doze event.
 */
package cooler.report;

import e.p.o.stats.StatBase;

public class DozeStat extends StatBase {

    public DozeStat() {
        super("cm_cooler_mainpage_doze");
    }

    public void reportOperation(byte operation) {
        set("operation", operation);
        report();
    }
}
