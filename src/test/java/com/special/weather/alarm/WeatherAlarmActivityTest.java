package com.special.weather.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.weather.R;
import com.special.weather.item.WeatherHeaderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.weather.WeatherFragment;
import app.weather.WeatherFragment2;
import app.weather.WeatherManager;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlarmActivityTest {

    @Test
    public void theWeatherTabHeaderAlarmOpensTheCityAlarms() throws Exception {
        TestWeatherServer.start();
        WeatherManager.instance = null;
        // The weather tab's located page: the city of this machine's address, Beijing.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        final WeatherFragment2 located = ((WeatherFragment) home.get().getCurrentFragment()).locationFragment;
        TestWeatherServer.await(() -> located.weatherBean != null);
        WeatherHeaderItem header = located.headerItem;
        assertEquals("寒潮蓝色预警", header.alarmView.getText().toString());

        header.alarmView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WeatherAlarmActivity> controller = Robolectric.buildActivity(WeatherAlarmActivity.class, started).setup();
        final WeatherAlarmActivity alarms = controller.get();
        TestWeatherServer.await(() -> alarms.detailAdapter.getCount() == 1);
        assertEquals("北京", alarms.titleView.getText().toString());
        View detail = alarms.detailAdapter.getView(0, null, (android.view.ViewGroup) alarms.findViewById(R.id.lv_weatheralarm_detail));
        assertEquals("寒潮蓝色预警", ((TextView) detail.findViewById(R.id.iv_weatheralarm_title)).getText().toString());
        assertEquals(R.drawable.wth_icon_weatheralarm_cold_blue, shadowOf(((ImageView) detail.findViewById(R.id.iv_weatheralarm_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(1, ((VerticalScrollLayout) alarms.findViewById(R.id.vsl_weatheralarm_titles)).getChildCount());
        controller.destroy();
        home.destroy();
    }
}
