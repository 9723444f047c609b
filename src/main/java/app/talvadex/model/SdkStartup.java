package app.talvadex.model;

import android.app.ActivityManager;
import android.content.Context;

import com.special.base.application.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The boost SDK's start: once init has run, the memory status reads the device's memory live
 * (state 2); before that there is none and callers read the memory once themselves.
 */
public class SdkStartup {
    private static final SdkStartup INSTANCE = new SdkStartup();

    public volatile boolean started = false;

    /** The memory as the ActivityManager reports it, /proc/meminfo where it reports none. */
    public static class LiveMemoryStatus implements MemoryStatus {
        @Override
        public long getAvailableMemoryByte() {
            return readAvailableMemory();
        }

        @Override
        public int getState() {
            return 2;
        }

        @Override
        public long getTotalMemoryByte() {
            return readTotalMemory();
        }
    }

    public static SdkStartup getInstance() {
        return INSTANCE;
    }

    public static void init() {
        INSTANCE.started = true;
    }

    public MemoryStatus getMemoryStatus() {
        return started ? new LiveMemoryStatus() : null;
    }

    private static ActivityManager.MemoryInfo readMemoryInfo() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long readAvailableMemory() {
        ActivityManager.MemoryInfo info = readMemoryInfo();
        if (info != null && info.availMem > 0) {
            return info.availMem;
        }
        return readMeminfoKb("MemAvailable:") * 1024L;
    }

    public static long readTotalMemory() {
        ActivityManager.MemoryInfo info = readMemoryInfo();
        if (info != null && info.totalMem > 0) {
            return info.totalMem;
        }
        return readMeminfoKb("MemTotal:") * 1024L;
    }

    /** A field of /proc/meminfo in kB, 0 when absent. */
    public static long readMeminfoKb(String field) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith(field)) {
                    return Long.parseLong(line.substring(field.length()).replace("kB", "").trim());
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }
}
