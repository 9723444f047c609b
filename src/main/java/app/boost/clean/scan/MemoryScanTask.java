/*
 * Cached memory-scan result over a list of ProcessInfo items. recompute sums each item's
 * getTotalTime into pendingSize, and apply takes a process name, removes that item and moves its
 * amount from pendingSize into cleanedSize. Both run under the base class lock, through refresh
 * and handle. Readiness depends on a recent scan (CleanTimes, 80 seconds) as well as on items
 * being set.
 */
package app.boost.clean.scan;

import app.boost.clean.cache.ScanTask;
import clean.background.ProcessInfo;
import config.bridge.MemoryStatsProxy;

import java.util.List;

public class MemoryScanTask extends ScanTask<ProcessInfo> {

    // 扫描建议清理的内存总大小，包括已经勾选的和未勾选的。
    public long pendingSize = 0;
    /**
     * Amount moved out of pendingSize by apply since the last recompute.
     */
    public long cleanedSize = 0;
    public long scanStartTime = 0;

    public MemoryScanTask() {
        // 记录ScanTask初始化的时候内存大小，这个值可能会被一次清理进行修改
        scanStartTime = MemoryStatsProxy.getFreeMemory();
    }

    @Override
    public void recompute() {
        // Both totals restart from zero, so repeated refreshes do not add up.
        pendingSize = 0;
        cleanedSize = 0;
        for (ProcessInfo procInfo : items) {
            pendingSize += procInfo.getTotalTime();
        }
    }

    @Override
    public void apply(Object obj) {
        if (items == null) {
            return;
        }

        // Only String arguments are acted on; any other object is ignored. Only the first item
        // whose name matches is removed, and an unknown name changes nothing. Example: items A
        // (100) and B (50) after recompute give pendingSize 150; apply("A") gives cleanedSize 100,
        // pendingSize 50, scanStartTime increased by 100 and items [B].
        if (obj instanceof String) {
            final String killPkg = (String) obj;
            ProcessInfo foundItem = null;
            for (ProcessInfo info : items) {
                if (info.getProcessName().equals(killPkg)) {
                    foundItem = info;
                    break;
                }
            }
            if (foundItem != null) {
                cleanedSize += foundItem.getTotalTime();
                pendingSize -= foundItem.getTotalTime();
                scanStartTime += foundItem.getTotalTime();
                items.remove(foundItem);
            }
        }

    }

    @Override
    public boolean hasData() {
        return CleanTimes.isScannedRecently();
    }
}
