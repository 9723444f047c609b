/*
 * Defines what a report request must supply for each Mode: an HTTP method, a URL and a parameter
 * map. The no-argument overloads all use defaultMode, which is OVERSEAS. It also keeps one static
 * map of parameters shared by every request. getCommonParams fills the device and app fields once,
 * under lock, and refreshes network type, app language and uuid on every call before returning
 * that same map.
 */
package app.news.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.background3.AppUtils;
import app.net.util.NetworkUtil2;
import app.sdk.NewsSdk;
import news.common.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest {
	public static final Mode defaultMode = Mode.OVERSEAS;
	public static final byte[] lock = new byte[0];
	/**
	 * Stays null until the first getCommonParams call. After that, every caller gets this same map
	 * instance, so any change a caller makes to it shows up in all later requests.
	 */
	public static Map<String, Object> commonParams;

	public static void addDynamicParams(Context context) {
		// Does nothing before the map exists. uuid is only written when non-empty, so an earlier
		// non-empty value stays in place when a later lookup returns empty.
		if (commonParams != null) {
			commonParams.put("net", NetworkUtil2.getNetworkType(context));
			commonParams.put("app_lan", NewsSdk.DEFAULT.getLanguage());
			String uuid = NewsSdk.DEFAULT.getLegacyUrl();
			if (!TextUtils.isEmpty(uuid)) {
				commonParams.put("uuid", uuid);
			}
		}
	}

	public abstract Method getMethod(@NonNull Mode mode);
	public Method getMethod() {
		return getMethod(defaultMode);
	}

	public abstract String getUrl(@NonNull Mode mode);
	public String getUrl() {
		return getUrl(defaultMode);
	}

	public static Map<String, Object> getCommonParams(Context context) {
		synchronized (lock) {
			if (commonParams == null) {
				commonParams = createCommonParams(context);
			}
			// Runs on every call, not only the first, so network type and language reflect the
			// moment the request is built.
			addDynamicParams(context);
			return commonParams;
		}
	}

	public abstract Map<String, Object> buildParams(@NonNull Mode mode, @NonNull Context context, Map<String, Object> params, Map<String, List<JsonConvertible>> arrays);
	public Map<String, Object> buildParams(@NonNull Context context, Map<String, Object> params, Map<String, List<JsonConvertible>> arrays) {
		return buildParams(defaultMode, context, params, arrays);
	}

    /**
     * The passed context feeds locale, Android ID and the SIM and network MCC/MNC fields, while
     * appv is read through AppUtils.getContext().
     */
    public static HashMap<String, Object> createCommonParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        Context appContext = AppUtils.getContext();
        params.put("v", String.valueOf(4));
        params.put("pid", NewsSdk.DEFAULT.getAppKey());
        params.put("ch", NewsSdk.DEFAULT.getSourceType());
        params.put("pf", "android");
		params.put("lan", DeviceInfo.getLocale(context));
		params.put("aid", DeviceInfo.getAndroidId(context));
		params.put("brand", DeviceInfo.getBrand());
		params.put("model", DeviceInfo.getModel());
		params.put("osv", DeviceInfo.getOsVersion());
		params.put("appv", DeviceInfo.getAppVersionName(appContext));
		params.put("mcc",DeviceInfo.getSimMcc(context));
		params.put("mnc",DeviceInfo.getSimMnc(context));
		params.put("nmcc", DeviceInfo.getMcc(context));
		params.put("nmnc",DeviceInfo.getMnc(context));
        return params;
    }

    /**
     * code is 0 for GET and 1 for POST; it is the integer RequestSender hands to ParamRequest as
     * the method.
     */
    protected enum Method {
		GET(0), POST(1);
		public int code;
		Method(int c) {
			setCode(c);
		}
		public int getCode() {
			return code;
		}
		public final void setCode(int code) {
			this.code = code;
		}
	}
	protected enum Mode {
		DOMESTIC, OVERSEAS
	}
}
