/*
 * Fluent builder for one outgoing request. addParam and addArray collect fields; a send method
 * then asks the wrapped BaseRequest for the URL, method code and merged parameters in its default
 * mode and passes them to the shared RequestSender. The three send methods differ only in what
 * follows success: nothing, keys marked clicked, or keys marked shown.
 */
package app.news.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.special.news.model.AlmeLorScenario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenarioRequest {
    /**
     * Initializing this field creates the DefaultRequest instance when ScenarioRequest is first
     * loaded.
     */
    public static final BaseRequest defaultRequest = DefaultRequest.getInstance();
	public Map<String, Object> params;
	public Map<String, List<JsonConvertible>> arrays;
	public BaseRequest request;

    public ScenarioRequest(@NonNull BaseRequest request) {
        this.setRequest(request);
        // Both setters allocate fresh maps, so getParams and getArrays return empty, non-null maps
        // right after construction.
        this.setParams(null);
        this.setArrays(null);
    }

	public ScenarioRequest addParam(String key, Object value) {
		// Null or empty keys are ignored; a null value is stored as given.
		if (TextUtils.isEmpty(key)) {
			return this;
		}
		this.getParams().put(key, value);
		return this;
	}

	public ScenarioRequest addArray(String key, JsonConvertible... data) {
		if (TextUtils.isEmpty(key) || data == null || data.length <= 0) {
			return this;
		}
		// Lists build up across calls: addArray("a", x) followed by addArray("a", y, z) leaves [x,
		// y, z] under "a". Null elements are kept here and skipped later by DefaultRequest.
		if (!this.getArrays().containsKey(key)) {
			this.getArrays().put(key, new ArrayList<JsonConvertible>());
		}
		this.getArrays().get(key).addAll(Arrays.asList(data));
		return this;
	}

	public final Map<String, Object> getParams() {
		return params;
	}
	public final void setParams(Map<String, Object> params) {
		// Copies the top-level map, so later changes to the caller's map do not affect this
		// request; the list values inside are shared.
		this.params = new HashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
	}

	public final Map<String, List<JsonConvertible>> getArrays() {
		return arrays;
	}
	public final void setArrays(Map<String, List<JsonConvertible>> arrays) {
		this.arrays = new HashMap<>();
        if (arrays != null) {
            this.arrays.putAll(arrays);
        }
	}
	public final void setRequest(BaseRequest request) {
		this.request = request;
	}

	public void send(Context context) {
		// Parameters are built when sending, so common fields such as network type reflect the
		// moment the request leaves.
		RequestSender.getInstance(context)
        .post(
            request.getUrl(),
            request.getMethod().getCode(),
            request.buildParams(context, getParams(), getArrays())
        );
	}

    public void sendWithScenario(Context context, AlmeLorScenario scenario, List<String> units) {
		RequestSender.getInstance(context)
        .postAndFlush(
            request.getUrl(),
            request.getMethod().getCode(),
            request.buildParams(context, getParams(), getArrays()),
            scenario,
            units
        );
	}

	public void sendWithScenarioDeferred(Context context, AlmeLorScenario scenario, List<String> units) {
		RequestSender.getInstance(context)
        .postAndSend(
            request.getUrl(),
            request.getMethod().getCode(),
            request.buildParams(context, getParams(), getArrays()),
            scenario,
            units
        );
	}
}
