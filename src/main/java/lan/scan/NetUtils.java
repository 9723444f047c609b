/*
 * Reads Wi-Fi and connectivity details for the device: the connected network's SSID without
 * quotes, its signal level, and a round-trip time taken by running the system ping binary once.
 * Each method falls back to a fixed value when data is missing: an empty SSID, an RSSI of -127, or
 * ping results of 999 or 99.
 */
package lan.scan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class NetUtils {

    public static String getWifiSsid(Context ctx) {
        String ssid = "";

        if (ctx == null) {
            return "";
        }

        // On API 27 the SSID is read from the active network's extra info instead of from
        // WifiManager.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    ssid = ni.getExtraInfo();
                }
            }
        } else {
            final WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null) {
                final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // A null BSSID is taken to mean there is no Wi-Fi connection, and the SSID stays
                // empty.
                if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                    // From API 28 the SSID comes from the configured network whose id matches the
                    // connection's id; if none matches, it stays empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        int netId = wifiInfo.getNetworkId();
                        List<WifiConfiguration> confNets = wifiManager.getConfiguredNetworks();

                        for (WifiConfiguration confNet : confNets) {
                            if (confNet.networkId == netId) {
                                ssid = confNet.SSID;
                                break;
                            }
                        }
                    } else {
                        ssid = wifiInfo.getSSID();
                    }
                }
            }
        }

        // drop the surrounding quotes
        if (!TextUtils.isEmpty(ssid) && ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            // A value of six characters, quote, home, quote, becomes home; a string made only of
            // two quotes is left unchanged because of the length check.
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        return ssid;
    }


    public static int getWifiRssi(Context ctx) {

        // -127 is returned when no WifiManager is available or the connection has no BSSID.
        int rssi = -127;

        final WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return rssi;
        }

        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo.getBSSID() != null) {
            rssi = wifiInfo.getRssi();
        }
        return rssi;
    }


    /**
     * 获取连接网络的时延
     */

    public static String pingLatency() {
        String a = new String();
        Process p = null;
        BufferedReader b = null;
        try {
            // Sends a single echo request with a one-second deadline, and the command output is
            // read line by line below.
            p = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 1 " + "www.baidu.com");
            b = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;

            while ((line = b.readLine()) != null) {
                // In the summary line the count between the first comma and the word received is
                // parsed. For example, 1 packets transmitted, 1 received gives 1. A count of 0
                // returns 999 at once.
                if (line.contains("received")) {
                    int start, end;
                    String loss;

                    start = line.indexOf(",");
                    end = line.indexOf("received", start);
                    loss = line.substring(start + 1, end).trim();
                    if (Integer.parseInt(loss) == 0) {
                        return "999";
                    }
                }
                // For a line such as rtt min/avg/max/mdev = 23.456/24.789/30.1/0.5 ms, the first
                // slash at or after index 20 follows the min value, and the text from there to the
                // next dot, 24, is kept.
                if (line.contains("avg")) {
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    a = line.substring(i + 1, j);
                }
            }
        } catch (IOException e) {
            // An IO error is printed, and the code then falls through to the default below.
            e.printStackTrace();
        } finally {
            if (b != null) {
                try {
                    b.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }

        // If no average was parsed, 99 is returned; 999 comes only from a zero received count.
        if (TextUtils.isEmpty(a)) {
            a = "99";
        }
        return a;
    }
}
