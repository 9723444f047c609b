/*
 * Base scan options; enabled starts false, so ScanEngine.isEnabled reports false until it is set.
 */
package app.scanengine;

public class ScanOptions {
    public boolean enabled = false;
}
