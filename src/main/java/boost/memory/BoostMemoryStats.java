package boost.memory;

import android.app.ActivityManager;

import com.ex.boost.process.util.IPhoneMemoryInfo;

import java.util.ArrayList;

import config.bridge.MemoryStatsProxy;

/**
 * The boost module's memory figures for the memory bridge: free memory in bytes, the total in kB,
 * the share in use, and the memory (PSS) of given processes in bytes.
 */
public class BoostMemoryStats implements MemoryStatsProxy.MemoryStats {
    @Override
    public long processMemory(ActivityManager m, ArrayList<Integer> pids) {
        return ProcessMemoryMonitor.sumProcessPss(m, pids);
    }

    @Override
    public long totalMemory() {
        return ProcessMemoryMonitor.getInstance().getCachedTotalMemory() / 1024L;
    }

    @Override
    public long freeMemory() {
        return ProcessMemoryMonitor.getAvailableMemory();
    }

    @Override
    public int runningProcessCount() {
        IPhoneMemoryInfo info = MemoryInfoFetcher.getMemoryInfo();
        return info == null ? 0 : info.getUsedPercent();
    }
}
