/*
 * Keeps a running sum and count of values and remembers the last nonzero hit passed in.
 */
package app.boost.powerscan;

public class SampleAccumulator {
    public int count = 0;
    public int lastValue = 0;
    public long totalValue = 0;

    public void accumulate(long value, int hit) {
        this.totalValue += value;
        this.count++;
        if (hit != 0) {
            this.lastValue = hit;
        }
    }
}
