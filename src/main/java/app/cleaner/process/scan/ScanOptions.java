/*
 * Base options for a scan task; enabled starts false.
 */
package app.cleaner.process.scan;

public class ScanOptions {
    public boolean enabled = false;
}
