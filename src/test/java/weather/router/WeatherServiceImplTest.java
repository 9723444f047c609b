package weather.router;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.evmetor.result.ResultCallback;
import app.weather.WeatherManager;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceImplTest {

    static class Weather implements ResultCallback<WeatherBean> {
        WeatherBean data;

        @Override
        public void onSuccess(WeatherBean data) {
            this.data = data;
        }

        @Override
        public void onError(int errorCode, String message) {
        }
    }

    @Before
    public void setUp() throws Exception {
        TestWeatherServer.start();
        WeatherManager.instance = null;
    }

    @Test
    public void serviceLoadsTheWeatherOfTheAddressAndKeepsTheNotificationCopy() throws Exception {
        final IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation();
        final Weather weather = new Weather();
        provider.loadWeather(RuntimeEnvironment.getApplication(), weather);
        TestWeatherServer.await(() -> weather.data != null);
        assertEquals("北京", provider.getCityName(weather.data.getCity()));
        assertEquals(R.drawable.wth_icon_weather_sky_sun, provider.getSkyIcon(weather.data.getSkycon()));
        assertEquals("空气良", provider.getAirQualityDesc(weather.data.getAqi()));

        provider.saveNotiWeather(weather.data);
        TestWeatherServer.await(() -> provider.getNotiWeather() != null);
        assertEquals(3, provider.getNotiWeather().getTemp());
        // The copy is read back whole: no character is cut where the reads' chunks meet.
        assertEquals(new Gson().toJson(weather.data), new Gson().toJson(provider.getNotiWeather()));
    }
}
