/*
 * Reports total and available memory in bytes, plus a state code.
 */
package app.talvadex.model;

public interface MemoryStatus {
    long getAvailableMemoryByte();

    int getState();

    long getTotalMemoryByte();
}
