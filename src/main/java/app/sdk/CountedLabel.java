/*
 * Pairs a mutable label with a long count that starts at 0. setCount returns the same object so
 * calls can be chained, and toString prints only the count in decimal.
 */
package app.sdk;

public class CountedLabel {
    public long count = 0;
    public String label;

    public CountedLabel(String label) {
        this.label = label;
    }

    public CountedLabel setCount(long count) {
        this.count = count;
        return this;
    }

    @Override
    public String toString() {
        // The label is left out, so two objects with different labels and the same count print
        // identically.
        return String.format("%d",this.count);
    }
}
