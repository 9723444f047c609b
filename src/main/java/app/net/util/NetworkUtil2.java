/*
 * Static helpers that read connection state from the Android ConnectivityManager and WifiManager.
 * isNetworkConnected gives a yes/no answer from the mobile and Wi-Fi NetworkInfo states.
 * getNetworkType maps the active network to one of the codes 0, 1, 2, 4, 8, 16 or 32 that the stat
 * classes report. For Wi-Fi, getNetworkType also asks isWifiConnected, so a Wi-Fi link counts only
 * when both agree.
 */
package app.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.background3.AppUtils;

public class NetworkUtil2 {

    /**
     * Mobile is checked before Wi-Fi, and each check has its own try, so an exception in the
     * mobile lookup still lets Wi-Fi be read. CONNECTING counts as connected, so true can come
     * back before traffic can flow.
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the application context from AppUtils instead of failing.
        if (context == null) {
            context = AppUtils.getContext();
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo != null) {
                NetworkInfo.State state = mobileNetworkInfo.getState();
                if (state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        try {
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifiNetworkInfo != null) {
                NetworkInfo.State state = wifiNetworkInfo.getState();

                if (state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        // Reached when both types are absent, in any other state such as DISCONNECTED, or threw.
        return false;
    }

    /**
     * 获取网络类型
     *
     * @param context 环境
     * @return 结果包括 未连接 = 0; context 为空或其他网络 = 1; WIFI = 2; NET_2G = 4; NET_3G = 8;
     * NET_4G = 16; 空指针异常 = 32
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 1;
        }

        // Starts at 0, the not-connected code, and is returned unchanged when no active network is
        // connected.
        int type = 0;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info == null || !info.isConnected()) {
                return type;
            }

            int networkType = info.getType();
            int subtype = info.getSubtype();

            if (networkType == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi yields 2 only if isWifiConnected agrees; otherwise type stays 0, for
                // example when AppUtils.isFeatureEnabled() is false or the Wi-Fi IP is still 0.
                if (isWifiConnected(context)) {
                    type = 2;
                }
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                // UMTS, HSPA, EVDO and similar give 8; LTE gives 16; GPRS, EDGE, CDMA and similar
                // give 4; any unlisted subtype, such as an unknown one, falls to 1.
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        // 3G
                        type = 8;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        // 4G
                        type = 16;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        // 2G
                        type = 4;
                        break;
                    default:
                        // 其他网络
                        type = 1;
                        break;
                }
            } else {
                // 其他网络
                type = 1;
            }
        } catch (NullPointerException e) {
            // A null ConnectivityManager makes the getActiveNetworkInfo call throw, which yields
            // 32.
            type = 32;
        } catch (Exception e) {
            // Other exceptions are only printed, and type is returned as it stood.
            e.printStackTrace();
        }

        return type;
    }

    /**
     * wifi是否连接上
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        // When this flag is off, Wi-Fi always reads as disconnected here and in getNetworkType.
        if (!AppUtils.isFeatureEnabled()) {
            return false;
        }

        boolean res = false;
        WifiManager statusManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            info = statusManager.getConnectionInfo();
        } catch (Exception ignored) {
        }
        // An address of 0 means none is assigned; a null or failed getConnectionInfo also leaves
        // it 0, which forces false.
        int i = 0;
        if (info != null) {
            i = info.getIpAddress();
        }

        try {
            // Needs Wi-Fi switched on and a non-zero address; an exception here, such as from a
            // null WifiManager, leaves res false.
            if (statusManager.isWifiEnabled() && i != 0) {
                res = true;
            } else {
                res = false;
            }
        } catch (Exception ignored) {
        }

        return res;

    }
}
