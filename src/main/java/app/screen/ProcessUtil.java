/*
 * Finds the name of the current process and checks whether a named process is among the running
 * app processes. The name lookup tries three sources in turn and returns the first one that yields
 * a value.
 */
package app.screen;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtil {
    /**
     * 获取当前进程名称：先读取 /proc/self/cmdline，再查询 ActivityManager，
     * 最后返回 ApplicationInfo 中的进程名。
     *
     * @return the process name from ApplicationInfo if it cannot be found otherwise.
     */
    public static String getCurrentProcessName(Context context) {
        // A null context returns an empty string at once, before any source is tried.
        if (context == null) return "";
        File f = new File("/proc/self/cmdline");
        if (f.exists() && !f.isDirectory()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
                // Only the first line is read. trim removes characters up to the space code, which
                // includes trailing NUL bytes from the kernel's cmdline format.
                String s = in.readLine();
                // A null or empty line falls through to the ActivityManager lookup.
                if (!TextUtils.isEmpty(s)) {
                    return s.trim();
                }
            } catch (Exception e) {
                // Read errors are only printed, and the method then tries the next source.
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The running-process scan runs only on API 21 and above. Older versions go straight to
        // ApplicationInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                if (list != null)
                    for (ActivityManager.RunningAppProcessInfo appInfo : list) {
                        int pid = android.os.Process.myPid();
                        if (appInfo.pid == pid) {
                            String processName = appInfo.processName;
                            return processName.trim();
                        }
                    }
            }
        }
        // The last resort is the application's default process name, which is returned even when
        // the caller runs in another process.
        return context.getApplicationInfo().processName;
    }

    /**
     * Returns true only when a running process's name equals processName exactly. A failure to get
     * the list, including one caused by a null context, gives false, as does a null list.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        List<ActivityManager.RunningAppProcessInfo> processesInfoList;
        try {
            ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            processesInfoList = am.getRunningAppProcesses();
        } catch (Exception e) {
            processesInfoList = null;
        }

        if (processesInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processesInfoList) {
            if (info.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }
}
