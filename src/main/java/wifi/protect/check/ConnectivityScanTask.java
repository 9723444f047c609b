/*
 * Runs the network connectivity probes as one protect check with two categories, CONNECTIVITY at
 * index 1 and WITHOUT_LOGIN at index 2, and maps the returned flags or an interrupt to a state
 * reported for each.
 */
package wifi.protect.check;

import app.wifi.connect.model.ConnectResult;
import wifi.risk.scan.WifiScanResult;

/**
 * Check if wifi has connectivity.
 */
public class ConnectivityScanTask extends ProtectCheck{
    /**
     * When true, the default, runCheck allows a single attempt within 10 s with no final re-probe;
     * when false it waits 1 ms, allows up to 10 attempts within 15 s and probes once more at the
     * deadline.
     */
    public boolean quickTest = true;

    public ConnectivityScanTask() {
        super("ConnectivityScanTask", 1);
    }

    @Override
    public CheckType getCategory(int index) {
        // Only index 2 maps to WITHOUT_LOGIN; index 1 and every other index fall through to
        // CONNECTIVITY.
        switch (index) {
            case 2:
                return CheckType.WITHOUT_LOGIN;
            default:
                return CheckType.CONNECTIVITY;
        }
    }

    @Override
    public WifiScanResult runCheck(TaskContext taskContext) {
        // Both categories get state 1 before the blocking check begins.
        taskContext.report(1, null);
        taskContext.report(2, null);
        WifiScanResult result;
        try {
            if (quickTest) {
                result = ConnectivityChecker.checkConnectivity(0, 10000, 1, false);
            } else {
                result = ConnectivityChecker.checkConnectivity(1, 15000, 10, true);
            }
        } catch (InterruptedException e) {
            // An interrupt is not rethrown; it becomes a TEST_STOP result, with state 4 sent for
            // both indexes.
            result = new WifiScanResult();
            result.addFlag(ConnectResult.ConnectFlag.TEST_STOP);
            taskContext.reportWithState(1, 4, null);
            taskContext.reportWithState(2, 4, null);
            return result;
        }
        //report status
        if (result.hasFlags()) {
            //report failed
            taskContext.reportWithState(1, 3, null);
            // Any flag, NEED_TO_LOGIN as well as DISCONNECTED, takes this branch, so the two
            // indexes get different states, 3 and 4.
            taskContext.reportWithState(2, 4, null);
        }
        else {
            //report success
            taskContext.reportWithState(1, 2, null);
            taskContext.reportWithState(2, 2, null);
        }
        return result;
    }
}
