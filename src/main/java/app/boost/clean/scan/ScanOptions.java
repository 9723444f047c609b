/*
 * Scanner settings: scanMode 0 keeps only the basic rule, capped at maxApps processes, while other
 * modes add more rules.
 */
package app.boost.clean.scan;

import java.util.ArrayList;

public class ScanOptions extends app.cleaner.process.scan.ScanOptions {

    /**
     * Any non-zero value selects the larger rule set.
     */
    public int scanMode = 1;

    public int maxApps = 0;

    public boolean includeServices = false;

    public boolean includeTop = true;

    public boolean includeCloud = true;

    public boolean includeAbnormal = true;

    public boolean includeSocial = true;

    public ArrayList<String> whitelist = new ArrayList<>();

    public ScanOptions() {

    }

}
