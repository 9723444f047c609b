/*
 * Computes CRC-32 checksums of strings or byte arrays, returning 0 for null or empty input instead
 * of running the checksum.
 */
package crc;

import android.text.TextUtils;

import java.util.zip.CRC32;

public class Crc32Utils {
    public Crc32Utils() {
    }

    public static long crcOfString(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        } else {
            // The string is encoded with the platform default charset before hashing.
            return crcOfBytes(text.getBytes());
        }
    }

    public static long crcOfBytes(byte[] data) {
        if (data != null && data.length > 0) {
            CRC32 crc = new CRC32();
            crc.update(data);
            return crc.getValue();
        } else {
            return 0L;
        }
    }
}
