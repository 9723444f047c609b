/*
 * Builds a memory status from two raw byte counts and derives a used-memory percentage, falling
 * back to 85 when the numbers cannot give one.
 */
package app.talvadex.model;

import app.util.Logger;

public class FallbackMemoryStatus implements MemoryStatus {
    public long available;
    public long initialTotal;
    public int percent;
    public boolean ready;
    public int state;
    public long total;

    public FallbackMemoryStatus(long rawTotal, long rawAvail) {
        update(rawTotal, rawAvail);
    }

    public void update(long rawTotal, long rawAvail) {
        this.initialTotal = rawTotal;
        // total takes the second argument and available the first; initialTotal also keeps the
        // first argument.
        this.total = rawAvail;
        this.state = 1;
        this.available = rawTotal;
        // Example: total 4000 and available 1000 give (4000 - 1000) * 100 / 4000 = 75. A zero
        // total, or an available figure at or above total, selects the default instead.
        if (0 < this.total && this.total > this.available) {
            this.percent = (int) ((this.total - this.available) * 100.0F / this.total);
        } else {
            // The fallback percent is logged together with both values.
            this.percent = 85;
            Logger.debug("MemoryInfo", " total=" + this.total + "; available=" + this.available + " ----failure use default");
        }
    }

    @Override // app.talvadex.model.MemoryStatus
    public int getState() {
        return this.state;
    }

    @Override // app.talvadex.model.MemoryStatus
    public long getTotalMemoryByte() {
        return this.total;
    }

    @Override // app.talvadex.model.MemoryStatus
    public long getAvailableMemoryByte() {
        return this.available;
    }
}
