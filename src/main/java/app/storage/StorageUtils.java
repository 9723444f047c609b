/*
 * Static helpers for the app's storage directory, package version data, an EULA gate and a few
 * values computed once at class load. getStorageDirPath prefers the first external files
 * directory, which is created on the first lookup. It falls back to the internal cache directory,
 * then to null. Version lookups return -1 or an empty string when the package manager throws.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.special.base.application.BaseApplication;

import app.screen.DeviceInfo;
import app.prefs.AppPrefs;
import app.core.common.version.VersionFormatter;
import app.config.FlagCache;

import java.io.File;

public class StorageUtils {

	public static String getExternalDirPath(Context paramContext) {
		// 返回外部存储的专用目录
		File folder = getExternalFilesDir(paramContext);
		if (null != folder) {
			return folder.getAbsolutePath();
		}
		return null;
	}

	public static String getFormattedVersion() {
		int code = getVersionCode();
		return VersionFormatter.format(code);
	}

	/**
	 * 包名
	 */

	public static String getPackageName2() {
		return BaseApplication.getContext().getPackageName();
	}

	/**
	 * 程序的版本号
	 */
	public static int getVersionCode() {
		try {
			PackageInfo packInfo = BaseApplication.getContext().getPackageManager().getPackageInfo(getPackageName2(), 0);
			return packInfo.versionCode;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 程序版本的名称
	 */
	public static String getVersionName() {
		try {
			PackageInfo packInfo = BaseApplication.getContext().getPackageManager().getPackageInfo(getPackageName2(), 0);
			return packInfo.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * When FlagCache.isBit6Set is false no EULA check applies; otherwise the stored acceptance
	 * decides.
	 */
	public static boolean isAllowed() {
		if (!FlagCache.isBit6Set()) {
			return true;
		} else {
			return AppPrefs.getInstance().hasAllowedEula();
		}
	}

	public static String getStorageDirPath(Context paramContext) {

		String dirPath = getExternalDirPath(paramContext);
		if (!TextUtils.isEmpty(dirPath)) {
			return dirPath;
		}
		File itemsDir = BaseApplication.getContext().getCacheDir();
		if (null != itemsDir) {
			return itemsDir.getAbsolutePath();
		}
		return null;
	}


	/**
	 * Computed once at class load; true when a second CPU core directory exists under sysfs.
	 */
	public static boolean multiCore = isMultiCore();

	public static boolean isMultiCore() {
		File cpu1 = new File("/sys/devices/system/cpu/cpu1");
		return cpu1.isDirectory();
	}


	/**
	 * 这里获取到的是机器内部sdcard
	 * 返回(内置sdcard)上的以系统限定的特定目录
	 * 目录只在首次获取到时尝试创建
	 */
	public static File getExternalFilesDir(Context context) {
		File[] mExternalFilesDirs = null;
		try {
			// Index 0 is the primary external storage. Any of the caught exceptions leaves the
			// array null, so the method returns null.
			mExternalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		File internalSDcard = null;
		if (mExternalFilesDirs != null && mExternalFilesDirs.length > 0 && mExternalFilesDirs[0] != null) {
			internalSDcard = mExternalFilesDirs[0];
			// dirReady makes creation run once per process: after the first non-null directory,
			// later calls return it without checking that it exists or calling mkdirs.
			if (internalSDcard != null && !dirReady) {
				dirReady = true;
				if (!internalSDcard.exists()) {
					internalSDcard.mkdirs();
				}
			}

		}

		return internalSDcard;
	}

	public static volatile boolean dirReady = false;

	/**
	 * Both are read once at class load through BaseApplication's context.
	 */
	public static final int contextCode = DeviceInfo.getCode(BaseApplication.getContext());

	public static final String contextName = DeviceInfo.getName(BaseApplication.getContext());

}
