/*
 * Measures phone RAM for the memory display. Total memory comes from the first line of
 * /proc/meminfo. Available memory comes from MemInfoReader, with ActivityManager and then 15% of
 * the total as fallbacks, and used memory is total minus available. The largest plausible total is
 * kept in the static totalMemLimit, which getCachedTotalMemory returns once it exceeds 1 and which
 * also bounds the available-memory checks. getMemoryInfo2 refreshes one shared PhoneMemoryInfo
 * under the instance lock. The UI process's PSS is read by reflection on ActivityManager and
 * cached for five seconds.
 */
package boost.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.ex.boost.aidl.PhoneMemoryInfo;
import com.ex.boost.process.util.IPhoneMemoryInfo;
import com.special.base.application.BaseApplication;

import app.prefs.AppPrefs;
import app.screen.Logger;
import system.meminfo.MemInfoReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProcessMemoryMonitor {

    /**
     * Static fields are set in textual order, so this constructor runs before the later
     * assignments to the Method fields and to totalMemLimit (-1). Those assignments replace
     * whatever the constructor stored, so the lookups and the total are redone on first use.
     */
    public static final ProcessMemoryMonitor instance = new ProcessMemoryMonitor();

    /**
     * These reflected methods are looked up once and then reused by getTotalPss and
     * getProcessMemoryInfos.
     */
    public static Method pssMethod = null;
    public static Method processMemMethod = null;

    /**
     * This single snapshot object is updated in place by getMemoryInfo2 and handed to every
     * caller.
     */
    public PhoneMemoryInfo memoryInfo = null;
    // 当前进程内存上一次更新的时间
    public long mLastRefresh = 0;
    // 当前进程占用的内存的缓存
    public long cachedProcessMem = 0;
    public long spareValue = 0;

    public ProcessMemoryMonitor() {
        long usedRamSize = getUsedMemory();
        long totalRamSize = getCachedTotalMemory();
        memoryInfo = new PhoneMemoryInfo(usedRamSize, totalRamSize);
    }

    public static ProcessMemoryMonitor getInstance() {
        return instance;
    }


    // 缓存的总内存大小
    public static long totalMemLimit = -1;

    /**
     * Takes the text between the colon and "kB" on the first line as kilobytes and multiplies by
     * 1024; for example, "MemTotal: 3882600 kB" gives 3,975,782,400 bytes. A result between 0 and
     * 100 GiB that exceeds totalMemLimit raises it. On any read or parse failure it returns
     * totalMemLimit, or 1 if no total is known yet.
     */
    public static long getTotalMemory() {
        String path = "/proc/meminfo";
        String line;
        int beginIndex;
        int endIndex;
        long result = 0;
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader(path);
            br = new BufferedReader(fr, 8192);
            line = br.readLine();

            beginIndex = line.indexOf(":") + 1;
            endIndex = line.indexOf("kB");
            result = Integer.valueOf(line.substring(beginIndex, endIndex).trim()).intValue();
            br.close();
            result *= 1024;

            if (0L < result && totalMemLimit < result && result < 107374182400L) {
                totalMemLimit = result;
            }
        } catch (Exception localIOException) {
            Logger.log("ProcessMemory", "MemoryInfo-->getTotalMem:" + localIOException.toString());
            return totalMemLimit < 0 ? 1 : totalMemLimit;
        }
        return result;
    }

    /**
     * Adds free and cached memory from MemInfoReader and may raise totalMemLimit from the reader's
     * total, under the same 0 to 100 GiB check. If the sum is not positive or not below
     * totalMemLimit, it uses ActivityManager's availMem instead. If that is also out of range, it
     * uses 15% of totalMemLimit; for example, a 4,000,000,000-byte limit gives about 600,000,000.
     */
    public static long getAvailableMemory() {
        MemInfoReader localMemInfoReader = new MemInfoReader();
        localMemInfoReader.refresh();
        long result = 0;
        result = localMemInfoReader.getFreeMemory()
                + localMemInfoReader.getCachedMemory();
        long totalMemory = localMemInfoReader.getTotalMemory();
        if (0L < totalMemory && totalMemLimit < totalMemory && totalMemory < 107374182400L) {
            totalMemLimit = localMemInfoReader.getTotalMemory();
        }
        if (result <= 0 || totalMemLimit <= result) {
            ActivityManager.MemoryInfo amInfo = getActivityMemoryInfo(BaseApplication.getContext());
            if (amInfo != null) {
                result = amInfo.availMem;
            } else {
                result = 0;
            }
            if (0L >= result || result >= totalMemLimit) {
                result = (long) (totalMemLimit * 0.15f);
            }
        }
        return result;
    }

    // 获得已使用内存
    // (总内存-可用内存)
    public final long getUsedMemory() {
        // This call also refreshes cachedProcessMem. The value returned is the cached total minus
        // available memory; for example, 4,000,000,000 − 1,200,000,000 = 2,800,000,000 bytes.
        long usedMemSize = getProcessMemory();
        long availableMemSize = getAvailableMemory();
        return getCachedTotalMemory() - availableMemSize;
    }

    public IPhoneMemoryInfo getMemoryInfo2() {
        // Updating under the instance lock keeps concurrent callers from interleaving updates;
        // every caller gets the same object back.
        synchronized (instance) {
            if (getInstance() != null && getInstance().memoryInfo != null) {
                long usedRamSize = getUsedMemory();
                long totalRamSize = getCachedTotalMemory();
                memoryInfo.update(usedRamSize, totalRamSize);
                if (memoryInfo.totalMemory >= 0 && memoryInfo.usedMemory >= 0
                        && memoryInfo.totalMemory > memoryInfo.usedMemory && memoryInfo.usedPercent > 0) {
                    int sPer = memoryInfo.usedPercent;
                }
            }
        }
        return memoryInfo;
    }

    // 获得“缓存过”的总内存
    public final long getCachedTotalMemory() {
        // Any value above 1 counts as a known total. Both -1 (unset) and the failure value 1
        // trigger a fresh read of /proc/meminfo, and its result is stored.
        if (totalMemLimit > 1) {
            return totalMemLimit;
        } else {
            return totalMemLimit = getTotalMemory();
        }
    }

    // 当前进程占用的内存
    public final long getProcessMemory() {
        // Re-reads the PSS of the recorded UI process at most once every five seconds and returns
        // the cached bytes in between. A missing pid, a missing /proc entry, or a PSS outside the
        // range 1 byte to 1 GiB all give 0.
        if (isRefreshDue()) {
            // The refresh time is recorded before the read, so a failed read also waits five
            // seconds before it is tried again.
            mLastRefresh = System.currentTimeMillis();
            int processPid = getProcessPid();
            if (processPid == -1) {
                cachedProcessMem = 0;
                return cachedProcessMem;
            }
            cachedProcessMem = getProcessPss(processPid);
            if (cachedProcessMem <= 0 || cachedProcessMem > 1024 * 1024 * 1024) {
                cachedProcessMem = 0;
            }
        }
        return cachedProcessMem;
    }

    // 当前进程的id
    public final int getProcessPid() {
        // Takes the UI pid saved in AppPrefs and accepts it only while /proc/<pid> exists;
        // otherwise it returns -1.
        int uiPid = AppPrefs.getInstance().getUiPid();
        if (uiPid == -1) {
            return -1;
        } else {
            File eFile = new File("/proc/" + uiPid);
            if (!eFile.exists()) {
                return -1;
            }
        }
        return uiPid;
    }

    // 当前进程内存是否需要刷新: 最后一次刷新超过5秒
    public final boolean isRefreshDue() {
        // mLastRefresh starts at 0, so the first check is always due.
        long cur = System.currentTimeMillis();
        long diff = cur - mLastRefresh;
        return PREFERENCE_MEM_DATA_VALID_DURATION < diff;
    }

    // 内存数据刷新时间(5秒时间内使用保存的数据)
    private static final long PREFERENCE_MEM_DATA_VALID_DURATION = 5000;


    /**
     * Returns null only for a null context. A SecurityException leaves the new MemoryInfo at its
     * defaults, so availMem is 0, which getAvailableMemory treats as out of range.
     */
    public static ActivityManager.MemoryInfo getActivityMemoryInfo(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager.MemoryInfo result = new android.app.ActivityManager.MemoryInfo();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(result);
        } catch (SecurityException e) {

        }
        return result;
    }


    public final long getProcessPss(int pid) {
        // Wraps the single pid in a list so that one process goes through the shared summing path.
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<Integer> pids = new ArrayList<>();
        pids.add(Integer.valueOf(pid));
        return sumProcessPss(am, pids);
    }

    /**
     * 取 getTotalPss 字段之和.
     */
    public static long sumProcessPss(ActivityManager am, ArrayList<Integer> pids) {
        // Returns 0 for a null or empty list. Otherwise it passes the pids to getProcessMemoryInfo
        // by reflection, sums the getTotalPss values in kilobytes, and converts the sum to bytes;
        // for example, 51,200 kB gives 52,428,800. A failed call adds nothing, so the sum can be
        // 0.
        long totalPss = 0;
        if (pids == null || pids.size() == 0) {
            return totalPss;
        }
        int[] orderedPids = new int[pids.size()];
        for (int i = 0; i < orderedPids.length; i++) {
            orderedPids[i] = pids.get(i).intValue();
        }
        try {
            Debug.MemoryInfo[] mis = ProcessMemoryMonitor.getProcessMemoryInfos(am, orderedPids);
            if (mis != null && mis.length > 0) {
                for (Debug.MemoryInfo mi : mis) {
                    totalPss += getTotalPss(mi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalPss *= 1024;
        return totalPss;
    }

    /**
     * Looks up getTotalPss once on the info's class and reuses it. Any failure prints the stack
     * trace and counts as 0.
     */
    public static int getTotalPss(Debug.MemoryInfo info) {
        try {
            if (pssMethod == null) {
                pssMethod = info.getClass().getMethod("getTotalPss");
            }
            return (Integer) pssMethod.invoke(info);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Looks up ActivityManager.getProcessMemoryInfo(int[]) once and passes the pid array as its
     * single argument. Returns null on any failure.
     */
    public static Debug.MemoryInfo[] getProcessMemoryInfos(ActivityManager am, int[] pids) {
        try {
            if (processMemMethod == null) {
                Class[] parameterTypes = new Class[]{int[].class};
                processMemMethod = ActivityManager.class.getMethod("getProcessMemoryInfo", parameterTypes);
            }
            return (Debug.MemoryInfo[]) processMemMethod.invoke(am, new Object[]{pids});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
