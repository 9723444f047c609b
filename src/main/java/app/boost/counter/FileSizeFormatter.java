/*
 * Turns a byte count into a scaled number and a unit label in steps of 1024. formatSize and
 * getSizeUnit use the same thresholds, so for any size their results match: below 1024 both leave
 * the value in bytes, and each further step past 1024 moves both up one unit.
 */
package app.boost.counter;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    public static String getSizeUnit(long size) {
        float tmpSize = 0.0F;
        String unit = "B";
        if (size >= 1024L) {
            tmpSize = (float) ((double) size / 1024D);
            unit = "KB";
            // Second step. For example, 3,000,000 gives 2929.7 KB, which is still 1024 or more, so
            // it becomes 2.86 MB.
            if (tmpSize >= 1024F) {
                tmpSize /= 1024F;
                unit = "MB";
            }
            // Reached only when the MB value is still 1024 or more. The label becomes GB with no
            // third division because only the unit string is returned.
            if (tmpSize >= 1024F)
                unit = "GB";
        }
        return unit;
    }

    /**
     * Divides by 1024 at most three times; "#0.0" keeps one decimal, e.g. 1536 gives 1.5 and 500 gives
     * 500.0.
     */
    public static String formatSize(long size) {
        float value = 0.0F;
        if (size >= 1024L) {
            value = (float) ((double) size / 1024D);
            if (value >= 1024F) {
                value /= 1024F;
                if (value >= 1024F) {
                    value /= 1024F;
                }
            }
        } else {
            // Below 1024 the byte count is shown unscaled; negative sizes also land here.
            value = size;
        }
        DecimalFormat format = new DecimalFormat("#0.0");
        return (new StringBuilder()).append(format.format(value)).toString();
    }

}
