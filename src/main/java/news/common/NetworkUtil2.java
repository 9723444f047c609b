/*
 * Answers connectivity questions in four ways: mobile-then-Wi-Fi state, the active network, a scan
 * of all networks, or Wi-Fi enabled with an assigned IP. Lookup exceptions are caught and reported
 * as false rather than thrown.
 */
package news.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.background3.AppUtils;

public class NetworkUtil2 {
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        ConnectivityManager conn;
        try {
            // A null context falls back to the application context from AppUtils.
            if (context == null) {
                context = AppUtils.getContext();
            }
            conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
        try {
            NetworkInfo networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ( networkInfo != null ) {
                NetworkInfo.State state = networkInfo.getState();
                // CONNECTING counts as connected here. isActiveNetworkConnected, by contrast,
                // requires isConnected.
                if ((state == NetworkInfo.State.CONNECTED) || (state == NetworkInfo.State.CONNECTING)) {
                    connected = true;
                }
            }
        } catch (Exception e) {
        }
        // Wi-Fi is queried only when the mobile check has not already found a connection.
        if (!connected) {
            try {
                NetworkInfo networkInfo_ = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ( networkInfo_ != null ) {
                    NetworkInfo.State state = networkInfo_.getState();
                    connected = (state == NetworkInfo.State.CONNECTED) ||
                            (state == NetworkInfo.State.CONNECTING);
                }
            } catch (Exception e) {
            }
        }
        return connected;
    }

    public static boolean isActiveNetworkConnected(Context context) {
        if (context == null) return false;

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = conn.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No active network, or an active one that is not connected, gives false.
        return info != null && info.isConnected();
    }

    public static boolean isWifiOrMobileConnected(Context context) {

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
            // Returns on the first network whose type name is WIFI or MOBILE (ignoring case) and
            // that is connected. Other types are ignored, and a null or empty array gives false.
            if (null != networkInfos && networkInfos.length != 0)
                for (NetworkInfo info : networkInfos)
                    if (info.getTypeName().equalsIgnoreCase("WIFI")
                            && info.isConnected())
                        return true;
                    else if (info.getTypeName().equalsIgnoreCase(
                            "MOBILE")
                            && info.isConnected())
                        return true;
        } catch (Throwable e) {

        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) return false;

        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {

        }
        // Missing connection info counts as IP 0, so Wi-Fi that is switched on but has no address
        // reports false.
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        try {
            return wifiManager.isWifiEnabled() && ip != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
