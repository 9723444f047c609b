/*
 * Static helpers built around a Context that callers install with setContext. They cover a
 * core-count probe run once at class load, an app label lookup with a fallback, and the calling
 * app's version code.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public class AppUtil {
	public static Context context;
	/**
	 * Computed once, when the class is first initialized, and not refreshed later.
	 */
	public static boolean isDualCore = checkDualCore();
	
	/**
	 * True when /sys/devices/system/cpu/cpu1 is a directory, so any device listing two or more
	 * CPUs gets true.
	 */
	public static boolean checkDualCore() {
		boolean dualCore = false;
        int cpuCores = 1;
        File dev = new File("/sys/devices/system/cpu/cpu1");
        if (dev.isDirectory())
            cpuCores = 2;
        if (cpuCores == 2)
            dualCore = true;
        return dualCore;
    }
	
	public static void setContext(Context context) {
		AppUtil.context = context;
	}
	
	public static Context getContext() {
		return context;
	}

	/**
	 * setContext must run first, or getContext() yields null and the call throws. An empty name
	 * returns an empty string, and a failed lookup or null label falls back to the package name.
	 */
	public static String getAppLabel(String packname, PackageInfo packageInfo) {

		if (TextUtils.isEmpty(packname)) {
			return "";
		}
		String appLabel = packname;
		PackageManager pm = getContext().getPackageManager();

		if (packageInfo == null) {
			try {
				packageInfo = pm.getPackageInfo(packname, 0);
			} catch (PackageManager.NameNotFoundException e) {
			} catch (RuntimeException e) {
			}
		}

		if (packageInfo != null) {
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			if (applicationInfo != null && applicationInfo.loadLabel(pm) != null)
				appLabel = applicationInfo.loadLabel(pm).toString();
		}

		return appLabel;
	}

	public static int getVersionCode(Context context) {
		// ComponentName takes the context's package name, and any failure in the lookup returns
		// -1.
		ComponentName comp = new ComponentName(context, context.getClass());
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					comp.getPackageName(), 0);
			return pinfo.versionCode;
		} catch (Exception e) {
			return -1;
		}
	}
	
}
