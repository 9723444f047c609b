/*
 * Reads memory figures from SdkStartup's status. When that status is null, it builds a
 * FallbackMemoryStatus from raw readings instead. The total is cached in cachedTotal, and a helper
 * logs the head of /proc/meminfo for debugging.
 */
package app.talvadex.model;

import android.text.TextUtils;

import app.util.Logger;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtils {
    /**
     * -1 marks the total as unknown; any value of 1 or less is treated as not yet cached.
     */
    public static long cachedTotal = -1;

    public static long getTotalMemory() {
        // Once a total above 1 is cached, it is returned without querying again.
        if (cachedTotal > 1) {
            return cachedTotal;
        }
        cachedTotal = getMemoryStatus().getTotalMemoryByte();
        return cachedTotal;
    }

    public static long getAvailableMemory() {
        return getMemoryStatus().getAvailableMemoryByte();
    }

    public static MemoryStatus getMemoryStatus() {
        MemoryStatus mem = SdkStartup.getInstance().getMemoryStatus();
        if (mem == null) {
            // FallbackMemoryStatus takes its total from the second argument, so the
            // readTotalMemory value is what getTotalMemoryByte reports.
            mem = new FallbackMemoryStatus(SdkStartup.readAvailableMemory(), SdkStartup.readTotalMemory());
            // The cache only grows, and only with a positive total from the fallback path; a
            // status from SdkStartup does not touch it here.
            if (cachedTotal < mem.getTotalMemoryByte() && 0 < mem.getTotalMemoryByte()) {
                cachedTotal = mem.getTotalMemoryByte();
            }
        }
        return mem;
    }

    public static void logMemInfo(String flag) {
        String logFlag;
        // A null or empty flag leaves the log tag as plain "Memory".
        if (TextUtils.isEmpty(flag)) {
            logFlag = "";
        } else {
            logFlag = flag;
        }
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            int i = 0;
            StringBuilder sb = new StringBuilder();
            // Only the first lines of /proc/meminfo are logged
            while (true) {
                String line = localBufferedReader.readLine();
                // i counts every line read, blank ones included, so at most ten lines are
                // examined.
                if (line == null || i >= 10) {
                    break;
                }
                if (!TextUtils.isEmpty(line)) {
                    sb.append("\n");
                    sb.append(line);
                }
                i++;
            }
            Logger.debug("Memory" + logFlag, sb.toString());
            localBufferedReader.close();
        } catch (Exception e) {
            Logger.debug("Memory" + logFlag, "MemoryInfo-->getTotalMem:" + e.toString());
        }
    }
}
