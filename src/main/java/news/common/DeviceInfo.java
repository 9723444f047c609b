/*
 * Reads device and app facts from Android system services and build constants. Failed or empty
 * lookups become an empty string rather than an error. The four operator methods split the current
 * network's or the SIM's operator code into its first three characters and the remainder.
 */
package news.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // If the lookup throws, the exception is only printed and the initial empty string is
            // returned. A null from the settings lookup is passed through unchanged.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return androidId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMcc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = manager.getNetworkOperator();
        // Codes shorter than five characters give an empty string. For "310260" this returns
        // "310", and getMnc returns "260".
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 5) {
            return networkOperator.substring(0, 3);
        }
        return "";
    }

    public static String getMnc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = manager.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 5) {
            // substring(3) keeps everything after the third character, so a six-character code
            // yields a three-character result.
            return networkOperator.substring(3);
        }
        return "";
    }

    public static String getSimMcc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This is the same split as getMcc and getMnc, applied to the SIM's operator code instead
        // of the registered network's.
        String simOperator = manager.getSimOperator();
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 5) {
            return simOperator.substring(0, 3);
        }

        return "";
    }

    public static String getSimMnc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = manager.getSimOperator();
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 5) {
            return simOperator.substring(3);
        }

        return "";
    }

    public static String getAppVersionName(Context context) {
        String appVersion = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            appVersion = pi.versionName;
            // A null or empty versionName gives "". A lookup exception also leaves "" because
            // appVersion starts empty.
            if (TextUtils.isEmpty(appVersion)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static String getLocale(Context context) {
        try {
            // Any failure while reading the configuration locale yields "" instead of an
            // exception. A successful call gives a form such as "en_US".
            return context.getResources().getConfiguration().locale.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
