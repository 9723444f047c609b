/*
 * Formats byte counts as readable size text using 1024 steps. It offers auto-scaled B, KB, MB or
 * GB text with or without the unit, whole-megabyte text, a two-decimal megabyte float, the unit
 * alone, and a split SizeInfo whose thresholds and precision differ from the others.
 */
package app.util.metrics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class SizeFormatter {

    /**
     * Get formatted with size and unit
     * @return "119.0KB"
    */
    public static String formatSize(long size) {
        // Uses one decimal place; for example, 121856 bytes is 119.0KB.
        return formatSizeWithPattern(size, "#0.0");
    }

    /**
     * 将字节大小格式化成字符串
     *
     * @param byteSize 字节数
     * @return 返回格式化后的字符转 如：159MB
     */
    public static String formatMegabytes(long byteSize) {
        String strDisplaySize = "0MB";
        if (byteSize > 0) {
            // Truncates to whole megabytes before formatting, so 1.9 MB shows as 1MB. Zero and
            // negative sizes keep 0MB.
            int displaySizeInt = (int) (byteSize / 1024f / 1024f);
            DecimalFormat df = new DecimalFormat("#0.##");
            String strSize = df.format(displaySizeInt);
            strDisplaySize = strSize + "MB";
        }
        return strDisplaySize;
    }
    
    public static String getSizeUnit(long size) {
        String unit = "B";
        if (size >= 1024) {// 大于1k使用KB单位
            float value = (float) (size / 1024.0); // 先转成K单位
            unit = "KB";
            if (value >= 1024) {// 大于1m使用M单位
                value = value / 1024;
                unit = "MB";
            }
            // Only KB is divided down to MB. The GB test compares the megabyte value, so GB is
            // chosen from 1024 MB upward.
            if (value >= 1024) {// 大于1G使用GB单位
                unit = "GB";
            }
        }
        return unit;
    }
    
    public static float toMegabytesFloat(long size) {
        float fMB = 0.0f;
        if (size > 0) {
            fMB = size / 1024.0f / 1024.0f;
            BigDecimal   b   =   new   BigDecimal(fMB);
            // Rounds half up to two decimals; for example, 1,000,000 bytes is 0.9537 MB, which
            // becomes 0.95.
            fMB   =   b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return fMB;
    }
    
    public static SizeInfo splitSize(long size) {
        String unit = "KB";
        float value = 0f;
        
        // Units switch at 1000 of the smaller unit, not 1024, so MB begins at 1,024,000 bytes and
        // MB values start near 0.98. For example, 1,100,000 bytes is 1.049 MB, which shows as
        // 1.05.
        if(size>=1048576*1000l){
            value = (float) (size / (1024*1024*1024f)); // 先转成GB单位
            unit = "GB";
        } else if(size>=1024*1000l){
            value = (float) (size / (1024*1024f)); // 先转成M单位
            unit = "MB";
        } else{
            value = (float) (size / (1024f));//先转成KB单位
            unit    =    "KB";
        }
        
        String pattern = "#0.00";
        // Fewer decimals are kept as the value grows: two below 10, one below 100 and none from
        // 100 up.
        if(value>=100){
            pattern = "#0";
        } else if(value>=10){
            pattern = "#0.0";
        } 
        
        DecimalFormat format = new DecimalFormat(pattern);
        //需要统一使用.做为分隔符，所以对分隔符进行设置
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        String result = format.format(value).replaceAll("-", ".");
        
        // The first SizeInfo argument is the value truncated in the chosen unit, so 1.05 MB gives
        // 1.
        return new SizeInfo((int)value, result, unit);
    }
    
    /**
     * 按自动换算的单位格式化大小，结果不带单位
     * @param size
     */
    public static String formatSizeNoUnit(long size) {
        // Unlike getSizeUnit, this divides again for GB, so 1,610,612,736 bytes gives 1.5. Sizes
        // under 1024 stay in bytes, so 512 gives 512.0.
        float value;
        if (size >= 1024) {// 大于1k使用KB单位
            value = (float) (size / 1024.0); // 先转成K单位
            if (value >= 1024) {// 大于1m使用M单位
                value = value / 1024;
            }
            if (value >= 1024) {// 大于1G使用GB单位
                value = value / 1024;
            }

        } else {
            value = size;
        }
        DecimalFormat df = new DecimalFormat("#0.0");
        StringBuilder ds = new StringBuilder(df.format(value));
        return ds.toString();
    }

    /**
     * Sizes under 1024 keep the raw byte count with a B suffix. The pattern is any DecimalFormat
     * pattern, which rounds half-even by default.
     */
    public static String formatSizeWithPattern(long size, String pattern) {
        float value;
        String unit = null;
        if (size >= 1024) {// 大于1k使用KB单位
            value = (float) (size / 1024.0); // 先转成K单位
            unit    =    "KB";
            if (value >= 1024) {// 大于1m使用M单位
                value = value / 1024;
                unit = "MB";
            }
            if (value >= 1024) {// 大于1G使用GB单位
                value = value / 1024;
                unit    =    "GB";
            }
        } else {
            value = size;
        }
        
        DecimalFormat df = new DecimalFormat(pattern);
        StringBuilder ds = new StringBuilder(df.format(value));
        if (unit != null) {
            ds.append(unit);
        } else {
            ds.append("B");
        }
        return ds.toString();
    }
}
