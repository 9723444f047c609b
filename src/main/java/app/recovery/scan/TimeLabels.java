/*
 * Maps an integer group code to its display label; any code not listed gives an empty string.
 */
package app.recovery.scan;

public class TimeLabels {
    public static String formatTimeLabel(int source) {
        String label = "";
        if (source == 1001) {
            label = "1个月内";
        } else if (source == 1002) {
            label = "1-6个月";
        } else if (source == 1003) {
            label = "6-12个月";
        } else if (source >= 2000 && source <= 2999) {
            int years = source - 2000;
            label = String.format("%s年前", years);
        } else if (source == 4007) {
            label = "4年前的今天";
        } else if (source == 4008) {
            label = "3年前的今天";
        } else if (source == 4009) {
            label = "2年前的今天";
        } else if (source == 4010) {
            label = "1年前的今天";
        } else if (source == 4011) {
            label = "4年前的照片";
        } else if (source == 4012) {
            label = "3年前的照片";
        } else if (source == 4013) {
            label = "2年前的照片";
        } else if (source == 4014) {
            label = "1年前的照片";
        } else if (source == 5015) {
            label = "人物正在识别中";
        }

        return label;
    }
}
