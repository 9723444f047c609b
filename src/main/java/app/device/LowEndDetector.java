/*
 * Decides whether the device counts as low-end by its RAM size or its screen pixel count, keeping
 * each result in public static fields. isLowEndDevice combines the two checks and runs each only
 * once. detectLowRamDevice first asks the platform's hidden low-RAM flag through reflection. When
 * that flag is not true, it falls back to the MemTotal value that getTotalMemoryKb reads from
 * /proc/meminfo. middleEndDevice and lowMiddleEndDevice are set only on that fallback path, so
 * they stay null otherwise.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import app.screen.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Low-end device detection based on RAM size and screen resolution.
 */
public class LowEndDetector {

	/** Lazily cached memory size info. */
	public static int memTotalKb;

	/**
	 * Get total physical RAM size.
	 * 
	 * @return Total physical RAM size in kB. Zero on error.
	 */
	public static int getTotalMemoryKb() {
		// Zero means unknown, and failed reads are not cached, so every later call reads the file
		// again.
		if (memTotalKb != 0) {
			// Already known.
			return memTotalKb;
		}

		StrictMode.ThreadPolicy oldPolicy = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// Reading /proc/meminfo is disk I/O, so the thread policy is relaxed to keep
			// StrictMode from flagging a call on the main thread; the finally block restores the
			// old policy.
			oldPolicy = StrictMode.allowThreadDiskReads();
		}

		// The regex we use to match relevant line contents.
		Pattern mTotalPat =
			Pattern.compile("^MemTotal:\\s+([0-9]+) kB$");

		try {
			FileReader fr = new FileReader("/proc/meminfo");
			try {
				BufferedReader br = new BufferedReader(fr);
				try {
					String currLine;
					while ((currLine = br.readLine()) != null) {
						Matcher matcher = mTotalPat.matcher(currLine);
						// A line such as "MemTotal:   2048000 kB" yields 2048000, which is cached
						// and returned.
						if (matcher.find()) {
							int parsed = Integer.parseInt(matcher.group(1));
							// Values of 1M (1024K) or less are treated as invalid.
							if (parsed > 1024) {
								memTotalKb = parsed;
								return parsed;
							}
							// Only the first MemTotal line is checked; a value of 1024 or less
							// ends the loop and returns 0 without caching.
							break;
						}
					}
				} finally {
					br.close();
				}
			} finally {
				fr.close();
			}
		} catch (Exception e) {
			// Ignore any exceptions and return 0.
		} finally {
			// Restore thread policy settings.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && oldPolicy != null) {
				StrictMode.setThreadPolicy(oldPolicy); 
			}
		}

		return 0;
	}

	public static Boolean lowRamDevice;
	public static Boolean lowRamStatic;

	public static Boolean lowEndResolution;

	public static Boolean middleEndDevice;
	public static Boolean lowMiddleEndDevice;

	public static boolean detectLowRamDevice() {
		// single thread only

		if (lowRamStatic == null) {
			try {
				// A reflection failure leaves lowRamStatic null, so the next call tries again.
				lowRamStatic = isLowRamDeviceStatic();
			} catch (IllegalArgumentException e) {
				// ignore
			} catch (NoSuchMethodException e) {
				// ignore
			} catch (IllegalAccessException e) {
				// ignore
			} catch (InvocationTargetException e) {
				// ignore
			}
		}

		if (lowRamStatic != null && lowRamStatic) {
			Logger.log("SysUtils", "detectLowEndDevice: true (by native method)");
			// A false platform flag does not settle the answer; the RAM-size thresholds below
			// decide instead.
			return lowRamStatic;
		}

		int thresholdMiddle = 1024;
		int thresholdLowMiddle = 800;
		int thresholdLow = 512;

		int memSizeKb = LowEndDetector.getTotalMemoryKb();
		// Thresholds are in MB after integer division; 786432 kB gives 768 MB, so middle is true
		// (≤1024), low-middle is true (<800) and low is false (≥512); 0 kB makes all three false.
		LowEndDetector.middleEndDevice = (memSizeKb > 0 && (memSizeKb / 1024) <= thresholdMiddle);
		LowEndDetector.lowMiddleEndDevice = (memSizeKb > 0 && (memSizeKb / 1024) < thresholdLowMiddle);
		Logger.log("SysUtils", "detectLowEndDevice: ramSizeKB = " + memSizeKb + ", ramSizeMB = " + (memSizeKb / 1024));
		Logger.log("SysUtils", "detectLowEndDevice: low end? " + (memSizeKb > 0 && (memSizeKb / 1024) < thresholdLow)
				+ ", threshold = " + thresholdLow);
		Logger.log("SysUtils", "detectLowEndDevice: sMiddleEndDevice? " + LowEndDetector.middleEndDevice + ", threshold = " + thresholdMiddle);
		Logger.log("SysUtils", "detectLowEndDevice: sLowMiddleEndDevice? " + LowEndDetector.lowMiddleEndDevice + ", threshold = " + thresholdLowMiddle);
		return memSizeKb > 0 && (memSizeKb / 1024) < thresholdLow;
	}

	/**
	 * Calls the hidden ActivityManager.isLowRamDeviceStatic() through reflection.
	 */
	public static boolean isLowRamDeviceStatic()
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method method = ActivityManager.class.getDeclaredMethod("isLowRamDeviceStatic");

		if (method == null) {
			Logger.log("SysUtils", "isLowRamDevice: true (method is null)");
			return true;
		}

		// The target method is static, so no receiver is passed.
		Object retVal = method.invoke(null);

		if (retVal == null) {
			Logger.log("SysUtils", "isLowRamDevice: true (method.invoke returns null)");
			return true;
		}

		Logger.log("SysUtils", "isLowRamDevice: " + retVal);

		return (Boolean)retVal;
	}

	public static boolean isLowEndDevice(Context context) {
		if (lowEndResolution == null) {
			// Each result is computed once per process and then reused from its static field.
			lowEndResolution = detectLowEndResolution(context);
		}

		if (lowRamDevice == null) {
			lowRamDevice = detectLowRamDevice();
		}

		return lowRamDevice || lowEndResolution;
	}

	public static boolean detectLowEndResolution(Context ctx) {
		if (ctx == null) {
			Logger.log("SysUtils", "detectLowEndResolution: false (context is null)");
			return false;
		}

		WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);

		if (wm == null) {
			Logger.log("SysUtils", "detectLowEndResolution: false (WindowManager is null)");
			return false; 
		}

		Display display = wm.getDefaultDisplay();

		if (display == null) {
			Logger.log("SysUtils", "detectLowEndResolution: false (DefaultDisplay is null)");
			return false;
		}

		// Widening to long keeps the product from overflowing int.
		long w = display.getWidth();
		long h = display.getHeight();

		// 480x800 gives 384000, which is not below the threshold, so the device is not low-end;
		// 480x640 gives 307200, which is low-end.
		if (w * h <= 0) {
			Logger.log("SysUtils", "detectLowEndResolution: false (width * height <= 0)");
			return false;
		}

		long threshold = 384000;
		Logger.log("SysUtils", "detectLowEndResolution: width * height = " + (w * h)
				+ ", threshold = " + threshold);
		Logger.log("SysUtils", "detectLowEndResolution: low end resolution? " + (w * h < 384000));
		return w * h < 384000;
	}

}
