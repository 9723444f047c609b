/*
 * Builds the cm_cn_install statistics event. The constructor resets the record and then fills
 * action, process and isupdate, with action fixed at byte 1 and isupdate fixed at 0.
 */
package app.startup.report;

import app.core.env.detect.DetectGate;
import e.p.o.stats.StatBase;

public class InstallReportEvent extends StatBase {
    public InstallReportEvent() {
        super("cm_cn_install");
        reset();
        setAction();
        setProcess();
        setUpdateFlag();
    }

    public final InstallReportEvent setAction() {
        put("action", (byte) 1);
        return this;
    }

    public InstallReportEvent setUpdateFlag() {
        put("isupdate", 0);
        return this;
    }

    // 1 and 2 mark the two detected process kinds, 0 any other process
    public InstallReportEvent setProcess() {
        // Foreground is tested first, so a process that matches both checks reports 1.
        put("process", DetectGate.isForegroundProcess() ? (byte) 1 : DetectGate.isBackgroundProcess() ? (byte) 2 : (byte) 0);
        return this;
    }
}
