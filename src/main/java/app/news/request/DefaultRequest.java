/*
 * Concrete request that sends POST in both modes to the SDK's report URL. buildParams merges the
 * shared common fields, the caller's params and JSON arrays into a fresh map. A single shared
 * instance is exposed through a lazily loaded holder class.
 */
package app.news.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.sdk.NewsSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DefaultRequest extends BaseRequest {
    public static final Method domesticMethod = Method.POST;
    public static final Method overseasMethod = domesticMethod;

    @Override
    public Method getMethod(@NonNull Mode mode) {
        switch (mode) {
            case DOMESTIC:
                return domesticMethod;
            case OVERSEAS:
                return overseasMethod;
            default:
                throw new IllegalArgumentException("Unknow Mode!");
        }
    }

	@Override
	public String getUrl(@NonNull Mode mode) {
		return NewsSdk.DEFAULT.getReportUrl();
	}

	@Override
	public Map<String, Object> buildParams(@NonNull Mode mode, @NonNull Context context, Map<String, Object> params, Map<String, List<JsonConvertible>> arrays) {
		// Merge order sets priority: common fields first, then caller params, then arrays, so a
		// later key replaces an earlier one. For example, a caller's "net" overrides the common
		// network type. Writing into a new map leaves the shared common map untouched.
		Map<String, Object> targetParams = new HashMap<>();
		targetParams.putAll(BaseRequest.getCommonParams(context));
	    if (params != null) {
			targetParams.putAll(params);
	    }
	    if (arrays != null) {
			for (Map.Entry<String, List<JsonConvertible>> entry : arrays.entrySet()) {
				JSONArray arr = new JSONArray();
				for (JsonConvertible item : entry.getValue()) {
					// Null items are skipped, so a list [a, null, b] becomes a two-element
					// JSONArray. An empty list still produces an empty array under its key.
					if (item == null) {
						continue;
					}
					arr.put(item.toJson());
				}
				targetParams.put(entry.getKey(), arr);
			}	
		}
		return targetParams;
	}

    public static DefaultRequest getInstance() {
        return InstanceHolder.get();
    }

	/**
	 * The holder class is initialized only when get() first runs, so the instance is built lazily
	 * and class initialization creates it exactly once.
	 */
	private static class InstanceHolder {
		public static final DefaultRequest instance;
		static {
			instance = new DefaultRequest();
		}

		public static DefaultRequest get() {
			return instance;
		}
	}

	public DefaultRequest() {}
}
