package com.special.weather.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.item.WeatherHeaderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.evmetor.result.ResultCallback;
import weather.network.TestWeatherServer;
import weather.network.WeatherApi;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlarmActivityTest {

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
    }

    @Test
    public void headerAlarmOpensTheCityAlarms() throws Exception {
        final Weather weather = new Weather();
        WeatherApi.fetchWeather("101280102", weather);
        TestWeatherServer.await(() -> weather.data != null);
        WeatherHeaderItem header = new WeatherHeaderItem(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        header.prepare();
        header.setWeatherData(weather.data);
        assertEquals("暴雨黄色预警", header.alarmView.getText().toString());

        header.alarmView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final WeatherAlarmActivity alarms = Robolectric.buildActivity(WeatherAlarmActivity.class, started).setup().get();
        TestWeatherServer.await(() -> alarms.detailAdapter.getCount() == 2);
        assertEquals("广州番禺", alarms.titleView.getText().toString());
        View detail = alarms.detailAdapter.getView(1, null, (android.view.ViewGroup) alarms.findViewById(R.id.lv_weatheralarm_detail));
        assertEquals("雷电蓝色预警", ((TextView) detail.findViewById(R.id.iv_weatheralarm_title)).getText().toString());
        assertEquals(R.drawable.wth_icon_weatheralarm_lightning_blue, shadowOf(((ImageView) detail.findViewById(R.id.iv_weatheralarm_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(2, ((VerticalScrollLayout) alarms.findViewById(R.id.vsl_weatheralarm_titles)).getChildCount());
    }

    @Test
    public void notificationHandsTheWholeWeather() {
        WeatherBean weather = new WeatherBean();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherAlarmActivity.class)
                .putExtra(WeatherAlarmActivity.KEY_WEATHER, weather);
        WeatherAlarmActivity alarms = Robolectric.buildActivity(WeatherAlarmActivity.class, intent).setup().get();
        assertEquals(0, alarms.detailAdapter.getCount());
        assertEquals(View.VISIBLE, alarms.emptyView.getVisibility());
    }
}
