/*
 * Gives callers the phone memory snapshot that the shared ProcessMemoryMonitor refreshes.
 */
package boost.memory;

import com.ex.boost.process.util.IPhoneMemoryInfo;

public class MemoryInfoFetcher {
    public static IPhoneMemoryInfo getMemoryInfo() {
        return ProcessMemoryMonitor.getInstance().getMemoryInfo2();
    }
}
