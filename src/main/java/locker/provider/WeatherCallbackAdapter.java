/*
 * Wraps a caller's weather callback. A successful load is first written into the weather
 * provider's two stores, setCachedWeather and saveNotiWeather, and then passed on. Errors are
 * forwarded unchanged.
 */
package locker.provider;

import app.evmetor.result.ResultCallback;

import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;

public class WeatherCallbackAdapter implements ResultCallback<WeatherBean> {
        public final WeatherManager owner;
        public final IWeatherProvider provider;
        /**
         * May be null, as WeatherLoadTask passes; both callbacks then skip only the forward.
         */
        public final ResultCallback callback;

         @Override
        public void onError(int errorCode, String errorMsg) {
            if (callback != null) {
                callback.onError(errorCode, errorMsg);
            }
        }

        @Override
        public void onSuccess(WeatherBean data) {
            // A null result is dropped: the provider is not updated and the caller's onSuccess is
            // not called for that load.
            if (data != null) {
                provider.setCachedWeather(data);
                provider.saveNotiWeather(data);
                
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        }

        public WeatherCallbackAdapter(WeatherManager owner, IWeatherProvider provider, ResultCallback callback) {
            this.owner = owner;
            this.provider = provider;
            this.callback = callback;
        }
    }
