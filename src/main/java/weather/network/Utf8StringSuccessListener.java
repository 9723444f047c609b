/*
 * Success listener for requestStringWithParams that re-reads the response text as UTF-8 before
 * parsing, reporting DATA_ERROR (102) on empty text or a failed conversion.
 */
package weather.network;

import android.text.TextUtils;

import com.android.volley.Response;

import app.evmetor.result.ResultCallback;

public class Utf8StringSuccessListener implements Response.Listener<String> {

    public final ResultCallback callback;

    public final WeatherApiClient client;

    public Utf8StringSuccessListener(WeatherApiClient client, ResultCallback callback) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void onResponse(String response) {
        try {
            if(TextUtils.isEmpty(response)){
                callback.onError(ErrorCode.DATA_ERROR.getCode(), ErrorCode.DATA_ERROR.getMessage());
            }else{
                // ISO-8859-1 maps each char back to one byte, undoing Volley's default decoding
                // when no charset header is given, so the bytes can be read again as UTF-8.
                String value = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                WeatherApiClient.deliverResponse(client, value, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(ErrorCode.DATA_ERROR.getCode(), ErrorCode.DATA_ERROR.getMessage());
        }
    }
}
