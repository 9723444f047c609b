/*
 * Static helpers that report device and app facts (SDK level, serial, brand, model, locale, CPU
 * count, Android ID, installed packages), produce random numbers and write text files. Brand and
 * model both go through getSystemProperty, which reads a system property and falls back to
 * Build.MODEL and then to the given default. cpuCount and secureRandom are filled lazily on first
 * use and kept for later calls, while random is seeded once at class load. Several methods reach
 * the application through MoSecurityApplication.getInstance(), so that instance must exist before
 * they are called.
 */
package com.alterel.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.update.StringDecoder;
import com.alterel.packages.crypto.PackageCrypto;
import com.alterel.prefs.AppPreferences;
import com.alterel.util.ErrorLog;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Random;

public final class DeviceInfo {
	/**
	 * Cached result of getCpuCount; zero means not yet computed, and after the first call it is at
	 * least 1.
	 */
	public static int cpuCount = 0;
	/**
	 * Created on first use by nextRandomInt or nextRandomIntRange, seeded from the current time.
	 */
	public static Random secureRandom = null;
	
	/**
	 * Returns true when the package manager can look up packageName; any exception from the
	 * lookup, including a missing package, gives false, as do null arguments.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
        if( null != context && null != packageName ) {
            try {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
                return true;
            }
            catch (Exception e) {
            }
        }
        return false;
    }
	
	public static boolean isSupported(Context ctx) {
		return true;
	}
	
	public static int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public static String getSerial() {
		// Build.SERIAL is only read from Gingerbread on, so older SDK levels get an empty string.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) {
			return Build.SERIAL;
		}
		else {
			return "";
		}
	}
	public static String getBrand() {
		String brand = getSystemProperty("ro.product.brand", "");
		// Any '&' becomes '_', so "A&B" is returned as "A_B".
		return brand.replace("&", "_");
	}
	
	/**
	 * Reads the stored campaign tracking time and narrows it to int: a stored -1 stays -1,
	 * otherwise it is divided by 1000, a negative quotient gives -2 and one above
	 * Integer.MAX_VALUE is clamped, so 5500 gives 5.
	 */
	public static int getBatteryLevel() {
		long batteryLevel = AppPreferences.getInstance(MoSecurityApplication.getInstance().getApplicationContext()).getCampaignTrackingTime();
		if( -1L == batteryLevel ) {
		    return -1;
		}
		else {
		    batteryLevel /= 1000;
	        if (batteryLevel < 0)
	            return -2;
	        else if (batteryLevel > Integer.MAX_VALUE)
	            return Integer.MAX_VALUE;
	        else
	            return (int)batteryLevel;
		}
	}
	
	public static int getVersionCode() {
		synchronized (DeviceInfo.class) {
			return 100036;
		}
	}
	
	public static String getVersionName() {
		return getVersionString();
	}
	
	/**
	 * Version code as decimal text, so both getVersionName and getVersionString return "100036".
	 */
	public static String getVersionString() {
	    return Integer.valueOf(getVersionCode()).toString();
	}
	
	/**
	 * Counts entries under /sys/devices/system/cpu whose names pass the filter, caches the count
	 * in cpuCount and uses 1 when the directory is missing, can't be listed or has no match.
	 */
	public static int getCpuCount() {
		if( cpuCount > 0 ) {
			return cpuCount;
		}
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File parent, String path) {
				// Accepts "cpu0" or "cpu12", and "cpu" itself since the digit loop then runs zero
				// times, but rejects "cpufreq" or "cpuidle".
				if (path.startsWith("cpu")) {
					for (int i = 3; i < path.length(); i++) {
						if (path.charAt(i) < '0' || path.charAt(i) > '9') {
							return false;
						}
					}
					return true;
				}
				return false;
			}
		};
		File dir = new File("/sys/devices/system/cpu");
		if( dir.exists() && dir.isDirectory() ) {
			String[] files = dir.list(filter);
			if( null != files && files.length > 0 ) {
				cpuCount = files.length;
				return cpuCount;
			}
		}
		cpuCount = 1;
		return cpuCount;
	}

	/**
	 * Either the system flag or the updated-system flag marks a system app; isThirdPartyApp
	 * returns the exact negation of this test.
	 */
	public static boolean isSystemApp(ApplicationInfo appInfo) {
		int flags = appInfo.flags;
		return (0 != (flags & ApplicationInfo.FLAG_SYSTEM)) || (0 != (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP));
	}

	public static boolean isThirdPartyApp(ApplicationInfo appInfo) {
		int flags = appInfo.flags;
		return (0 == (flags & ApplicationInfo.FLAG_SYSTEM)) && (0 == (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP));
	}

    /**
     * Joins language and country of the phone locale with '_', as "en_US"; a locale with no
     * country gives "en_".
     */
    public static String getLocale() {
        StringBuilder sb = new StringBuilder();
        sb.append(MoSecurityApplication.getInstance().GetPhoneLocale().getLanguage());
        sb.append("_");
        sb.append(MoSecurityApplication.getInstance().GetPhoneLocale().getCountry());
        return sb.toString();
    }
	
	public static String getModel() {
		String model = getSystemProperty("ro.product.model", "");
		return model.replace("&", "_");
	}

    /**
     * Locks on the shared random so concurrent callers don't interleave on it; random is set at
     * class load before any call can reach here.
     */
    public static double nextRandomDouble() {
        double value = 0.0;
        synchronized( random ) {
            value = random.nextDouble();
        }
        return value;
    }

	/**
	 * Decodes each entry of the encoded table with StringDecoder and sets bit i when entry i is
	 * installed, so entry 0 sets 1 and entry 2 sets 4; the 21 entries fit in an int, and a null
	 * context gives 0.
	 */
	public static int getInstalledPackageMask(Context context) {
        if( null == context ) {
            return 0;
        }
        String[] packageNames = {
                "Y29tLnFpaG9vMzYwLm1vYmlsZXNhZmU=",
                "Y29tLnFpaG9vMzYwLm1vYmlsZXNhZmVfbXRrNjU3Mw==",
                "Y29tLnFpaG9vMzYwLm1vYmlsZXNhZmUub3B0aQ==",
                "Y29tLnRlbmNlbnQucXFwaW1zZWN1cmU=",
                "Y24ub3BkYS5hLnBob25vYWxidW1zaG91c2hvdQ==",
                "Y29tLnFpaG9vLnNlY3VyaXR5",
                "Y29tLnJlY2hpbGQuYWR2YW5jZWR0YXNra2lsbGVy",
                "Y29tLmxvb2tvdXQ=",
                "Y29tLnRydXN0Z28ubW9iaWxlLnNlY3VyaXR5",
                "Y29tLmFudGl2aXJ1cw==",
                "Y29tLmF2YXN0LmFuZHJvaWQubW9iaWxlc2VjdXJpdHk=",
                "Y29tLmxiZS5zZWN1cml0eQ==",
                "Y29tLmRyd2ViLnBybw==",
                "Y29tLmRyd2Vi",
                "Y29tLnFpaG9vLm1zYWZlX3R3",
                "Y29tLnBzYWZlLm1zdWl0ZQ==",
                "Y29tLmRpYW54aW5vcy5vcHRpbWl6ZXIuZHVwbGF5",
                "Y29tLmF2Zy5jbGVhbmVy",
                "Y29tLnBpcmlmb3JtLmNjbGVhbmVy",
                "Y29tLmFuZHJvaWQudmVuZGluZw==",
                "Y29tLnFpaG9vLmNsZWFuZHJvaWQ="
        };
        int ret = 0;
        for( int i = 0; i < packageNames.length; ++i ) {
            String pkgName = new String(StringDecoder.decode(packageNames[i]));
            if( isPackageInstalled(context, pkgName) ) {
                ret |= (1 << i);
            }
        }
        return ret;
    }
	
	/**
	 * Reads ANDROID_ID through Settings.System with the application content resolver; any
	 * exception yields "", while a value absent from settings comes back as null.
	 */
	public static String getAndroidId() {
        String androidId;
        try {
            ContentResolver cr = MoSecurityApplication.getInstance().getContentResolver();
            androidId = android.provider.Settings.System.getString(cr, android.provider.Settings.System.ANDROID_ID);
            return androidId;
        }
        catch( Exception e ) {
        }
        return "";
	}
	
	/**
	 * Overwrites the file rather than appending.
	 */
	public static boolean writeTextFile(String content, File file) {
		return writeTextFile(content, file, false);
	}
	
	/**
	 * Creates missing parent directories first and returns false if they can't be made or the
	 * write throws, closing the writer on that path. A failure to flush or close after a
	 * successful write is only logged and true is still returned.
	 */
	public static boolean writeTextFile(String content, File file, boolean append) {
        File pf = file.getParentFile();
        if( null != pf ) {
            if( !pf.exists() && !pf.mkdirs() ) {
                return false;
            }
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, append);
            writer.write(content);
        }
        catch (IOException e) {
        	ErrorLog.log(e);
            if( null != writer ) {
                try {
                    writer.close();
                }
                catch (IOException closeError) {
                    ErrorLog.log(closeError);
                }
            }
            return false;
        }
        try {
        	writer.flush();
        }
        catch (IOException e) {
        	ErrorLog.log(e);
        }
        finally {
            try {
            	writer.close();
            }
            catch (IOException e) {
            	ErrorLog.log(e);
            }
        }
        return true;
	}
	
	/**
	 * Shared generator used by nextRandomDouble, seeded with the class load time.
	 */
	public static Random random = new Random(System.currentTimeMillis());

    /**
     * Returns a value in [0, n); n must be positive or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int nextRandomInt(int n) {
        int ret = 0;
        if( null == secureRandom ) {
            secureRandom = new Random(System.currentTimeMillis());
        }
        ret = secureRandom.nextInt(n);
        return ret;
    }
    
    /**
     * Returns min plus nextInt(max - min), so the range is [min, max): min 5 and max 8 give 5, 6
     * or 7, and max must exceed min.
     */
    public static int nextRandomIntRange(int min, int max) {
        int ret = 0;
        if( null == secureRandom ) {
            secureRandom = new Random(System.currentTimeMillis());
        }
        ret = min + secureRandom.nextInt(max - min);
        return ret;
    }
    
    public static long getUnitValue() {
        return 1;
    }
    
    /**
     * Delegates to the PackageCrypto singleton, passing null as its last argument.
     */
    public static String decryptValue(String value, String defaultValue, int length, String prefix) {
        return PackageCrypto.getInstance().decrypt(value, defaultValue, length, prefix, null);
    }
    
    /**
     * Empty property values fall back first to Build.MODEL and then to defVal, so defVal is
     * returned only when both are empty.
     */
    public static String getSystemProperty(String key, String defVal) {
        String value = SystemProperties.get(key);
        if( TextUtils.isEmpty(value) ) {
            value = Build.MODEL;
        }
        if( TextUtils.isEmpty(value) ) {
            value = defVal;
        }
        return value;
    }
}
