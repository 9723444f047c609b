/*
 * Reads total, free and cached memory from /proc/meminfo into fields, converting kB figures to
 * bytes. refresh zeroes the fields, reads up to 1024 bytes into a reused buffer, and scans it line
 * by line, parsing each matching line's first number; the getters return what the last refresh
 * left.
 */
package system.meminfo;

import java.io.FileInputStream;
import java.io.IOException;

public class MemInfoReader {
    /**
     * Holds one read of the file; lines past the first 1024 bytes are not scanned.
     */
    public byte[] buffer = new byte[1024];
    /**
     * Values seen before the first refresh (1 GiB total, 64 MiB free and cached); refresh sets
     * them to zero first.
     */
    public long totalMemory = 1073741824L;
    public long freeMemory = 67108864;
    public long cachedMemory = 67108864;

    public final boolean startsWith(byte[] data, int offset, String prefix) {
        int length = prefix.length();
        // Needs room past the prefix: in a 10-byte array an 8-char prefix can match only at
        // offsets 0 and 1.
        if (offset + length >= data.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (data[offset + i] != prefix.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public long getFreeMemory() {
        return freeMemory;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void refresh() {
        int position;
        try {
            totalMemory = 0L;
            freeMemory = 0L;
            cachedMemory = 0L;
            FileInputStream fileInputStream = new FileInputStream("/proc/meminfo");
            int bytesRead = fileInputStream.read(buffer);
            fileInputStream.close();
            int length = buffer.length;
            int found = 0;
            int offset = 0;
            // Scan line by line until all three values have been found
            while (offset < bytesRead && found < 3) {
                if (startsWith(buffer, offset, "MemTotal")) {
                    // Skip the key name; parseKilobytes then skips the colon and spaces up to the
                    // first digit.
                    position = offset + 8;
                    totalMemory = parseKilobytes(buffer, position);
                    found++;
                } else if (startsWith(buffer, offset, "MemFree")) {
                    position = offset + 7;
                    freeMemory = parseKilobytes(buffer, position);
                    found++;
                } else if (startsWith(buffer, offset, "Cached")) {
                    position = offset + 6;
                    cachedMemory = parseKilobytes(buffer, position);
                    found++;
                } else {
                    position = offset;
                }

                // Move to the line's newline so the next pass starts at the next key.
                while (position < length && buffer[position] != '\n') {
                    position++;
                }

                offset = position + 1;
            }
        } catch (IOException e) {
        }
    }

    /**
     * Takes the first run of ASCII digits before the newline and multiplies by 1024: "MemTotal:
     * 3882420 kB" gives 3975598080. Returns 0 if no digit is found.
     */
    public final long parseKilobytes(byte[] bytes, int startIndex) {
        int index = startIndex;

        while (index < bytes.length && bytes[index] != '\n') {
            if (bytes[index] >= 48 && bytes[index] <= 57) {
                int startNumIndex = index;
                ++index;

                while (index < bytes.length && bytes[index] >= 48 && bytes[index] <= 57) {
                    ++index;
                }

                String s = new String(bytes, 0, startNumIndex, index - startNumIndex);

                try {
                    // Widening to long before multiplying keeps byte counts above 2 GiB from
                    // overflowing int.
                    long result = (long) Integer.parseInt(s) * 1024L;
                    return result;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            ++index;
        }

        return 0L;
    }

    public long getCachedMemory() {
        return this.cachedMemory;
    }
}
