/*
 * Supplies a device-wide received-byte count, taking the platform TrafficStats total and falling
 * back to parsing /proc/net/dev when that reports unsupported or zero. readNetDevBytes returns
 * received and transmitted bytes from the first wlan0 or eth0 line it can parse, and {0, 0} when
 * the file cannot be read.
 */
package app.netspeed;

import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TrafficStatsReader {
    public static long getTotalBytes() {
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        // A zero total is handled like an unsupported one and sent to the file fallback, which
        // yields its received-bytes field.
        if (totalRxBytes == TrafficStats.UNSUPPORTED || totalRxBytes == 0) {
            long[] array = readNetDevBytes();
            totalRxBytes = array[0];
        }
        return totalRxBytes;
    }

    /**
     * Returns {received bytes, transmitted bytes}.
     */
    public static long[] readNetDevBytes() {
        long[] nullResult = new long[] {0, 0};

        BufferedReader reader = null;
        try {
            String line;
            reader = new BufferedReader(new FileReader("/proc/net/dev"));
            // Skips the first header line; the second header line names no interface, so the match
            // below passes over it.
            reader.readLine();
            // pass first line
            long byteIn = 0, byteOut = 0, totalIn = 0, totalOut = 0;
            boolean isPassFirstLine = false;
            while ((line = reader.readLine()) != null) {
                // Only the first matching interface line is parsed; the flag makes later wlan0 or
                // eth0 lines be ignored.
                if ((line.contains("wlan0:") || line.contains("eth0:")) && !isPassFirstLine) {
                    // Replacing the colon splits "wlan0:123" into name and number; non-empty
                    // fields then count from 0 (the name), so 1 is received bytes and 9 is
                    // transmitted bytes, e.g. "wlan0: 5000 40 0 0 0 0 0 0 7000" yields 5000 and
                    // 7000.
                    line = line.replace(":", " ").trim();
                    int i = 0;
                    String[] s_array = line.split(" ");
                    try {
                        for (String temp : s_array) {
                            temp = temp.trim();
                            if (temp.length() > 0) {
                                if (i == 1) {
                                    byteIn = Long.parseLong(temp);
                                }
                                else if (i == 9) {
                                    byteOut = Long.parseLong(temp);
                                    break;
                                }
                                i++;
                            }
                        }
                        isPassFirstLine = true;
                    }
                    catch (Exception e) {
                        // stop reading and return what was parsed so far
                        break;
                    }
                }
            }
            totalIn = byteIn;
            totalOut = byteOut;

            long[] result = new long[] {totalIn, totalOut};
            return result;

        }
        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // Reached only when opening or reading the file throws.
        return nullResult;
    }
}
