/*
 * Sends weather requests through one Volley queue and turns replies into typed callback results.
 * Each request method checks callback and network, then queues a request whose listeners route
 * back through deliverResponse or deliverError. Reply text is read as a ResponseBean envelope
 * whose ret picks onSuccess or onError.
 */
package weather.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.special.base.application.BaseApplication;
import com.special.weather.bean.ResponseBean;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import app.evmetor.result.ResultCallback;
import app.screen.NetworkUtils;
import app.screen.StringUtils;
import app.weather.gson.StringAdapterFactory;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

import org.json.JSONObject;

public class WeatherApiClient {

	/**
	 * The base URL can be overridden with the server.weather system property; paths are appended
	 * to it directly.
	 */
	private final String BASE_URL = System.getProperty("server.weather", "https://weather.example");

	public RequestQueue queue;

	public static volatile WeatherApiClient instance = null;

	/**
	 * Double-checked locking with a volatile field creates one client, and so one request queue,
	 * for all callers.
	 */
	public static WeatherApiClient getInstance() {
		if (null == instance) {
			synchronized (WeatherApiClient.class) {
				if (null == instance) {
					instance = new WeatherApiClient();
				}
			}
		}
		return instance;
	}

	public WeatherApiClient() {
		queue = Volley.newRequestQueue(BaseApplication.getContext());
	}

    public <T> void requestJson(String path, String tag, JSONObject body, Map<String,String> headers, ResultCallback<T> callback){
        if(null == callback){
            return;
        }
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getContext());
        if(!isNetworkAvailable){
            // Offline calls fail at once with NETWORK_ERROR (101) and queue no request.
            callback.onError(ErrorCode.NETWORK_ERROR.getCode(), ErrorCode.NETWORK_ERROR.getMessage());
            return;
        }
        // POST; headers become request headers but are not part of the cache key.
        Request<JSONObject> request = new JsonWithParamsRequest(this, Request.Method.POST, BASE_URL + path, body, new JsonSuccessListener(this, callback), new JsonErrorListener(this, callback), headers);
        request.setTag(tag);
        if(null != queue){
            queue.add(request);
        }
    }

	/**
	 * Entries of paramMap travel as headers and are appended to the cache key by
	 * ParamStringRequest.getCacheKey().
	 */
	public void requestString(String path, String tag, Map<String,String> paramMap, ResultCallback callback){
        if(null == callback){
            return;
        }
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getContext());
        if(!isNetworkAvailable){
            callback.onError(ErrorCode.NETWORK_ERROR.getCode(), ErrorCode.NETWORK_ERROR.getMessage());
            return;
        }
        // GET request whose paramMap is both its header set and part of its cache key; replies go
        // through the plain string listener.
        Request<String> request = new MapStringRequest(this, Request.Method.GET, BASE_URL + path, new StringSuccessListener(this, callback), new StringErrorListener(this, callback), paramMap);
        request.setTag(tag);
        if(null != queue){
            queue.add(request);
        }
    }


	public void requestStringWithParams(String path, String tag, Map<String,String> paramMap, ResultCallback callback){
        if(null == callback){
            return;
        }
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getContext());
        if(!isNetworkAvailable){
            callback.onError(ErrorCode.NETWORK_ERROR.getCode(), ErrorCode.NETWORK_ERROR.getMessage());
            return;
        }
		// Same as requestString except the success listener re-decodes the text as UTF-8.
		Request<String> request = new HeadersStringRequest(this, Request.Method.GET, BASE_URL + path, new Utf8StringSuccessListener(this, callback), new ResultErrorListener(this, callback), paramMap);
        request.setTag(tag);
        if(null != queue){
            queue.add(request);
        }
    }

	/**
	 * With error.networkResponse present, its statusCode and data become the code and message.
	 * Otherwise UNKNOWN_ERROR (-1) is reported.
	 */
	public final void handleVolleyError(VolleyError error, ResultCallback callback) {
		if(null != error && null != error.networkResponse){
			NetworkResponse response = error.networkResponse;
			// Example: a 404 whose body is "not found" reports onError(404, "not found"); the body
			// is decoded with the platform default charset.
			callback.onError(response.statusCode, new String(response.data));
		}else{
			callback.onError(ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getMessage());
		}
	}
	
	@SuppressWarnings("unchecked")
	public final <T> void parseResponse(String response, ResultCallback<T> callback) {
		try {
			if (StringUtils.isEmpty(response)) {
				callback.onError(ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getMessage());
			} else {
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).serializeNulls().create();
                ResponseBean responseBean = gson.fromJson(response, ResponseBean.class);
				// ret 0 means success; any other value is passed on as the error code with errmsg,
				// e.g. ret 5 gives onError(5, errmsg).
				if (responseBean.getRet() == 0) {
					// Turned back into JSON text so Gson can read it as the callback's type.
					String data = gson.toJson(responseBean.getData());
					// If the text is empty, neither callback is called.
					if (!StringUtils.isEmpty(data)) {
						// The result type is the type argument of the callback's first generic interface.
						Class type = (Class) ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
						callback.onSuccess((T) gson.fromJson(data, type));
					}
				}else{
					callback.onError(responseBean.getRet(), responseBean.getErrmsg());
				}
			}
		} catch (Exception e) {
			// Malformed JSON, a null envelope and exceptions thrown by the callback's own
			// onSuccess all end here as UNKNOWN_ERROR (-1).
			callback.onError(ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getMessage());
		}
	}



	public static void deliverResponse(WeatherApiClient client, String response, ResultCallback callback) {
		client.parseResponse(response, callback);
	}


	public static void deliverError(WeatherApiClient client, VolleyError error, ResultCallback callback) {
		client.handleVolleyError(error, callback);
	}

}
