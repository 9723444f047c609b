/*
 * Runnable tied to a MemoryCleanTask; run reads free memory from MemoryStatsProxy scaled down by
 * 1024.
 */
package app.boost.clean.scan;

import config.bridge.MemoryStatsProxy;

public class MemoryInfoTask implements Runnable {

    public final MemoryCleanTask state;

    public MemoryInfoTask(MemoryCleanTask cleanTask) {
        state = cleanTask;
    }

    @Override
    public void run() {
        long freeMemory = MemoryStatsProxy.getFreeMemory() / 1024L;
    }
}
