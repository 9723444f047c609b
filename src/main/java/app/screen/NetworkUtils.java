package app.screen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network state as the app's checks read it. getNetworkType gives 0 for no connection, 1 for
 * Wi-Fi, 2/3/4 for 2G/3G/4G (5 for a newer mobile network) and 9 for ethernet.
 */
public class NetworkUtils {

    public static final float INVALID_LATENCY = -1f;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_ETHERNET = 9;

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAvailable(NetworkInfo info) {
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && isAvailable(getActiveNetworkInfo(context));
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (!isAvailable(info)) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileGeneration(info.getSubtype());
            default:
                return TYPE_NONE;
        }
    }

    static int mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 3;
        }
    }

    public static boolean isWifi(int networkType) {
        return networkType == TYPE_WIFI;
    }

    public static boolean isMobile(int networkType) {
        return networkType >= 2 && networkType <= 5;
    }

    /** No signal strength to read: no connection, or a cable. */
    public static boolean isSignalSkipped(int networkType) {
        return networkType == TYPE_NONE || networkType == TYPE_ETHERNET;
    }

    public static String getSsidOrDefault(Context context, String defaultValue) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
                return defaultValue;
            }
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    private static final Pattern PING_TIME = Pattern.compile("time[=<]\\s*([0-9.]+)\\s*ms");

    /** The round-trip time of the first reply in ping's output, or INVALID_LATENCY. */
    public static float parsePingLatency(String output) {
        if (output == null) {
            return INVALID_LATENCY;
        }
        Matcher m = PING_TIME.matcher(output);
        if (m.find()) {
            try {
                return Float.parseFloat(m.group(1));
            } catch (NumberFormatException e) {
                return INVALID_LATENCY;
            }
        }
        return INVALID_LATENCY;
    }
}
