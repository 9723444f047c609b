/*
 * List item holding the result list's sortOrder and sortMode, both starting at 2, with sortKey 6
 * and spanSize 4.
 */
package app.recovery.scan;

import app.prefs.AppPrefs;

public class ScanSettings extends ListItem {
    public static boolean showHumanScanOrder = false;
    public int sortMode = 2;
    public int sortOrder = 2;

    public ScanSettings() {
        this.sortKey = 6;
        this.spanSize = 4;
        // The preference is read with default true and written to the shared static flag. When it
        // is true, sortMode starts at 5 and putBoolean2 writes false under the same key. Once the
        // preference reads false, later instances keep mode 2.
        showHumanScanOrder = AppPrefs.getInstance().getBoolean3("key_pic_recovery_show_human_scan_order", true);
        if (showHumanScanOrder) {
            this.sortMode = 5;
            AppPrefs.getInstance().putBoolean2("key_pic_recovery_show_human_scan_order", false);
        }
    }
}
