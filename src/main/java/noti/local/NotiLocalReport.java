/*
 * Reports a local notification action and type2 value as one event of the "cm_cn_noti_local" stat.
 */
package noti.local;

import e.p.o.stats.StatBase;

public class NotiLocalReport extends StatBase {

    public NotiLocalReport() {
        super("cm_cn_noti_local");
    }

    public void reportAction(byte action, byte type2) {
        set("action", action);
        set("type2", type2);
        report();
    }
}
