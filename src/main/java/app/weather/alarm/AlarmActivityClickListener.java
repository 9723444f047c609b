/*
 * Forwards every click on a view it is set on to WeatherAlarmActivity.handleClick for the activity
 * given at construction, whichever view was clicked.
 */
package app.weather.alarm;

import android.view.View;

import com.special.weather.alarm.WeatherAlarmActivity;

/**
 * 天气预警页面点击
 */
public class AlarmActivityClickListener implements View.OnClickListener {

    public final WeatherAlarmActivity activity;

    public AlarmActivityClickListener(WeatherAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeatherAlarmActivity.handleClick(activity);
    }
}
