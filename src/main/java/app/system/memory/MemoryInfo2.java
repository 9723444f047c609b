/*
 * Holds a memory snapshot: total from MemoryStatsProxy multiplied by 1024, free as passed in, used
 * as their difference, and a whole-number used percentage. create builds one and fills it through
 * update. update can be called again to refresh every field in place.
 */
package app.system.memory;

import config.bridge.MemoryStatsProxy;

public class MemoryInfo2 {

    public long totalSize;
    public long usedSize;
    public long freeSize;

    public int percentage;

    public int displayPercentage;

    public static MemoryInfo2 create(long availMemory) {
        MemoryInfo2 mi = new MemoryInfo2();
        mi.update(availMemory);
        return mi;
    }

    public void update(long availMemory) {
        totalSize = MemoryStatsProxy.getTotalMemory() * 1024L;
        freeSize = availMemory;
        // Goes negative when availMemory is larger than totalSize.
        usedSize = totalSize - freeSize;

        if (totalSize == 0L) {
            percentage = 0;
        } else {
            // A negative percentage is flipped, so -35 becomes 35. A zero total always gives 0.
            percentage = (int) (usedSize * 100L / totalSize);
            if (percentage < 0) {
                percentage = -percentage;
            }
        }

        this.displayPercentage = this.percentage;
    }

    @Override
    public String toString() {
        return "MemoryInfo [totalSize=" + this.totalSize + ", usedSize=" + this.usedSize + ", freeSize=" + this.freeSize
                + ", percentage=" + this.percentage + "]";
    }
}
