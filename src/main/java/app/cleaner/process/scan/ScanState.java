/*
 * Mutable holder for a scan's status, finished flag, error code and extras keyed by integer.
 */
package app.cleaner.process.scan;

import java.util.HashMap;
import java.util.Map;

public class ScanState {
    public int status = 0;
    public boolean finished = false;
    public int errorCode = 0;
    public Map<Integer, Object> extras = new HashMap<Integer, Object>();

}
