/*
 * Per-process scan record filled by collectProcesses, then changed by rule evaluation and group
 * normalization.
 */
package app.boost.clean.scan;

import java.util.ArrayList;

/**
 *
 * Process item used to scan process.
 *
 */
public class ProcessScanItem {

    public String processName = null;

    public ArrayList<String> packageNames = new ArrayList<>();

    public int pid = 0;

    /**
     * Holds 20 until collectProcesses stores the value from ProcessOomScore.readOomAdj.
     */
    public int limit = 20;

    public int uid = 0;

    public ArrayList<ProcessFlag> flags = new ArrayList<>();

    /**
     * A final value of 2 makes buildPackageMap exclude the package, and 0 marks it killable.
     */
    public int rank = 0;

    public int score = 0;

    public ProcessScanItem() {

    }

}
