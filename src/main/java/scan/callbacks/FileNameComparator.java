/*
 * Orders ApkScanTask.ScanParams by path with compareToIgnoreCase, so "/Sdcard" and "/sdcard"
 * compare as 0. The raw compare casts both arguments, so any other element type raises
 * ClassCastException.
 */
package scan.callbacks;

import com.alterel.scanengin.ApkScanTask;

import java.util.Comparator;

/** Compares scan params by path, ignoring case */
public class FileNameComparator implements Comparator {
    public final ApkScanTask owner;

    public FileNameComparator(ApkScanTask apkScanTask) {
        this.owner = apkScanTask;
    }

    public int compareNames(ApkScanTask.ScanParams scanParams, ApkScanTask.ScanParams scanParams2) {
        return scanParams.path.compareToIgnoreCase(scanParams2.path);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((ApkScanTask.ScanParams) first, (ApkScanTask.ScanParams) second);
    }
}
