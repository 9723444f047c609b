/*
 * Binds one check to an optional ScanStep reporter and forwards progress by turning each index
 * into a category through the check's getCategory.
 */
package wifi.protect.check;

import java.util.HashSet;

import wifi.risk.scan.ScanStep;

/**
 * Context for {@link ProtectCheck} to access APIs for callback, access etc.
 */
public class TaskContext {
    public ProtectCheck task;
    public ScanStep reporter;
    public HashSet<Integer> seenTypes;
    public int reportLimit = 1;

    public TaskContext(ProtectCheck task, ScanStep infoReporter, int reportLimit) {
        this.task = task;
        this.reporter = infoReporter;
        this.reportLimit = reportLimit;
        seenTypes = new HashSet<>(reportLimit);
    }

    /**
     * Always sends state 1. Both report methods do nothing when reporter is null, so a check can
     * run without anyone listening.
     */
    public void report(int index, ResultBundle data) {
        if (reporter != null) {
            reporter.scan(task.getCategory(index), 1, data);
        }
    }

    public void reportWithState(int index, int state, ResultBundle data) {
        if (reporter != null) {
            reporter.scan(task.getCategory(index), state, data);
        }
    }

}
