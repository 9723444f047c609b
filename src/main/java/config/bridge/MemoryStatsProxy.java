/*
 * Static entry point to memory and process statistics supplied by the MemoryStats implementation
 * assigned to stats. Every getter returns 0 while none is set, so a 0 result cannot be told apart
 * from a real zero reading.
 */
package config.bridge;

import android.app.ActivityManager;

import java.util.ArrayList;

public class MemoryStatsProxy {
    public interface MemoryStats {
        long processMemory(ActivityManager m, ArrayList<Integer> pids);
        long totalMemory();
        long freeMemory();
        int runningProcessCount();
    }
    public static MemoryStats stats;
    public static long getFreeMemory() {
        return stats==null ? 0 : stats.freeMemory();
    }
    public static long getTotalMemory() {
        return stats==null ? 0 : stats.totalMemory();
    }
    public static int getRunningCount() {
        return stats==null ? 0 : stats.runningProcessCount();
    }
    public static long getProcessMemory(ActivityManager m, ArrayList<Integer> pids) {
        return stats==null ? 0 : stats.processMemory(m,pids);
    }
}
