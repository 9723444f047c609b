/*
 * Reports connectivity from ConnectivityManager. isNetworkAvailable scans every network entry for
 * a connected WIFI or MOBILE one. getNetworkType returns "wifi" for an active Wi-Fi network, maps
 * the telephony radio type to a generation label for any other active network, and returns the
 * caller's default whenever no label is found.
 */
package app.background3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 
 * 网络情况工具类
 */
public class NetworkUtils {

	/**
	 * 是否已联网
	 * 
	 */
	public static boolean isNetworkAvailable(Context context){
		
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If the array is null, the loop is skipped and the method returns false.
		NetworkInfo[] info = connectivity.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				// Type names are compared without regard to case, and entries of any other type
				// are ignored. The method returns true at the first connected WIFI or MOBILE
				// entry.
				if (info[i].getTypeName().equalsIgnoreCase("WIFI")){
					if (info[i].isConnected()) {
						return true;
					}
				}
				else if (info[i].getTypeName().equalsIgnoreCase("MOBILE")){
					if (info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}
    
    /**
     * 得到网络类型，wifi 4g 3g 3.5g 2g
     */
    public static String getNetworkType(Context context, String def) {
        // msg stays empty unless a label is assigned, so every failure path ends at the default.
        String msg = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                // When there is no active network, nothing is assigned and the caller gets def.
                if (activeNetInfo != null) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        msg = "wifi";
                    } else {
                        // Every active network that is not TYPE_WIFI is classified by the
                        // telephony radio type, not by its own connectivity type.
                        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (telManager != null) {
                            switch (telManager.getNetworkType()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS: // 1
                                case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                                case TelephonyManager.NETWORK_TYPE_CDMA: // 4
                                case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
                                // Each case falls through to the next until a break.
                                case TelephonyManager.NETWORK_TYPE_IDEN: // 11
                                    msg = "2g";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS: // 3
                                case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
                                case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
                                case TelephonyManager.NETWORK_TYPE_HSPA: // 10
                                case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
                                case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
                                case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
                                    msg = "3g";
                                    break;
                                // HSDPA and HSUPA get their own "3.5g" label, while HSPA and HSPAP
                                // are grouped under "3g" above.
                                case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
                                case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
                                    msg = "3.5g";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE: // 13
                                    msg = "4g";
                                    break;
                                // Unknown and unlisted radio types leave msg empty, so def is
                                // returned.
                                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
        // For example, an LTE network returns "4g", while NETWORK_TYPE_UNKNOWN with def "none"
        // returns "none".
        return !TextUtils.isEmpty(msg) ? msg : def;
    }
}
