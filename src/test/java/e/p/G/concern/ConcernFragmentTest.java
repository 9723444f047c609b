package e.p.G.concern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.home.HomeActivity;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.weather.city.CityDataHelper;
import app.weather.prefs.WeatherCityPrefs;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class ConcernFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestWeatherServer.start();
    }

    @Test
    public void followedCitiesShowTheirWeatherAndOpenInTheWeatherTab() throws Exception {
        WeatherCityPrefs.getInstance().setLocationCityId("101010100");
        CityInfoBean.ProvincesBean.CitysBean.TownsBean shenzhen = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
        shenzhen.setCityid("101280601");
        shenzhen.setTown("深圳");
        shenzhen.setCityName("深圳");
        shenzhen.setProvinceName("广东");
        CityDataHelper.saveRecentTown(shenzhen, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_type", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final ConcernFragment concern = (ConcernFragment) home.getCurrentFragment();
        TestWeatherServer.await(() -> concern.cityAdapter != null && concern.cityAdapter.getCount() == 2);
        assertEquals("天气较冷，适宜穿棉衣、羽绒衣等冬装", concern.dressMsgView.getText().toString());

        concern.cityAdapter.getView(1, null, concern.cityListView);
        TestWeatherServer.await(() -> ((WeatherBean) concern.cityAdapter.getItem(1)).isLoadWeather);
        View row = concern.cityAdapter.getView(1, null, concern.cityListView);
        assertEquals("广东深圳", ((TextView) row.findViewById(R.id.tv_weatherconcernitem_cityname)).getText().toString());
        assertEquals("21℃", ((TextView) row.findViewById(R.id.tv_weatherconcernitem_citytemper)).getText().toString());

        concern.cityListView.performItemClick(row, 1, 1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tab_type", 0));
        assertEquals("101280601", opened.getStringExtra("weather_cityid"));
    }
}
