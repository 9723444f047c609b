/*
 * Result of a clean run: scan type, checked flag, cleaned count and the affected processes.
 */
package app.boost.clean.scan;

import app.boost.clean.CleanConfig;
import clean.background.ProcessInfo;

import java.util.List;

public class CleanResult {

    public int scanType = CleanConfig.defaultKey;

    public boolean checked = false;

    public int cleanedCount = 0;

    public List<ProcessInfo> processes;
}
