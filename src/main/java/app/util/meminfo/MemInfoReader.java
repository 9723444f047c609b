/*
 * Reads /proc/meminfo on each refresh and stores MemTotal, MemFree and Cached as byte counts for
 * the getters. Before the first refresh the fields hold 1 GiB, 64 MiB and 64 MiB. refresh zeroes
 * them first, so a failed read leaves zeros.
 */
package app.util.meminfo;

import java.io.FileInputStream;
import java.io.IOException;

public class MemInfoReader {
	public byte[] mBuffer = new byte[1024];
	public long totalMemory = 1024 * 1024 * 1024;
	public long freeMemory = 64 * 1024 * 1024;
	public long cachedMemory = 64 * 1024 * 1024;

	/**
	 * 读取文件/proc/meminfo的信息
	 */
	public void refresh() {
		try {
			totalMemory = 0;
			freeMemory = 0;
			cachedMemory = 0;

			FileInputStream is = new FileInputStream("/proc/meminfo");
			// Only one read of at most 1024 bytes is scanned; a read of -1 skips the loop.
			int len = is.read(mBuffer);
			is.close();
			final int BUFLEN = mBuffer.length;
			int count = 0;
			final int COUNT_STOP = 3;
			// Matching happens only at line starts, because the skip loop stops on the newline and
			// i++ steps past it, so SwapCached never matches Cached. The loop stops after three
			// matches.
			for (int i = 0; i < len && count < COUNT_STOP; i++) {

				// MemTotal
				if (matchesAt(mBuffer, i, "MemTotal")) {
					i += 8;
					totalMemory = parseKb(mBuffer, i);
					count++;
				} else if (matchesAt(mBuffer, i, "MemFree")) {
					i += 7;
					freeMemory = parseKb(mBuffer, i);
					count++;
				} else if (matchesAt(mBuffer, i, "Cached")) {
					i += 6;
					cachedMemory = parseKb(mBuffer, i);
					count++;
				}

				// skip until end of line
				while (i < BUFLEN && mBuffer[i] != 0x0a)
					i++;
			}

		} catch (java.io.FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public final boolean matchesAt(byte[] buffer, int offset, String toMatch) {
		int N = toMatch.length();
		// Because the check uses >=, a name ending exactly at the buffer's end is rejected.
		if ((offset + N) >= buffer.length) {
			return false;
		}
		for (int i = 0; i < N; i++) {
			if (buffer[offset + i] != toMatch.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public final long parseKb(byte[] buffer, int index) {
		while (index < buffer.length && buffer[index] != '\n') {
			if (buffer[index] >= '0' && buffer[index] <= '9') {
				int start = index;
				index++;
				while (index < buffer.length && buffer[index] >= '0'
						&& buffer[index] <= '9') {
					index++;
				}
				// The hibyte-0 String constructor turns each byte into a char. For MemTotal:
				// 3891344 kB the result is 3891344 × 1024 = 3984736256, kept as long by 1024l. A
				// number above Integer.MAX_VALUE fails parseInt and ends with 0.
				String digits = new String(buffer, 0, start, index - start);
				try {
					int value = Integer.parseInt(digits);
					return value * 1024l;
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			index++;
		}
		return 0;
	}

	public long getTotalMemory() {
		return totalMemory;
	}

	public long getFreeMemory() {
		return freeMemory;
	}

	public long getCachedMemory() {
		return cachedMemory;
	}

}
