package weather.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.bean.CityInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.evmetor.result.ResultCallback;
import app.weather.city.CityDataHelper;

@RunWith(RobolectricTestRunner.class)
public class WeatherApiTest {

    static class CityList implements ResultCallback<CityInfoBean> {
        CityInfoBean data;
        int error;

        @Override
        public void onSuccess(CityInfoBean data) {
            this.data = data;
        }

        @Override
        public void onError(int errorCode, String message) {
            error = errorCode;
        }
    }

    static class Weather implements ResultCallback<WeatherBean> {
        WeatherBean data;
        int error;

        @Override
        public void onSuccess(WeatherBean data) {
            this.data = data;
        }

        @Override
        public void onError(int errorCode, String message) {
            error = errorCode;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestWeatherServer.start();
    }

    @Test
    public void cityListComesFromTheServerWithMunicipalitiesMergedElseFromTheAsset() throws Exception {
        final CityList served = new CityList();
        CityDataHelper.fetchCityInfo(served);
        TestWeatherServer.await(() -> served.data != null);
        CityInfoBean.ProvincesBean beijing = served.data.getProvinces().get(0);
        assertEquals("北京", beijing.getProvince());
        assertEquals(1, beijing.getCitys().size());
        assertEquals(3, beijing.getCitys().get(0).getTowns().size());
        assertEquals("番禺", served.data.getProvinces().get(2).getCitys().get(0).getTowns().get(1).getTown());

        TestWeatherServer.pointAt("http://127.0.0.1:1");
        final CityList bundled = new CityList();
        CityDataHelper.fetchCityInfo(bundled);
        TestWeatherServer.await(() -> bundled.data != null);
        assertEquals(2, bundled.data.getProvinces().get(0).getCitys().size());
        assertEquals("深圳", bundled.data.getProvinces().get(2).getCitys().get(1).getCity());
    }

    @Test
    public void unknownCityIsAnError() throws Exception {
        final Weather weather = new Weather();
        WeatherApi.fetchWeather("100000000", weather);
        TestWeatherServer.await(() -> weather.error != 0);
        assertEquals(3, weather.error);
        assertNull(weather.data);
    }
}
