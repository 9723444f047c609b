/*
 * Click handler that opens WeatherAlarmActivity for the city name and id held by the given header
 * item, then logs the click.
 */
package app.weather.ui;

import android.view.View;

import com.special.weather.alarm.WeatherAlarmActivity;
import com.special.weather.item.WeatherHeaderItem;

import weather.shortcut.ReportHelper;
import weather.shortcut.WeatherEventReporter;

public class AlarmClickListener implements View.OnClickListener {
	public final WeatherHeaderItem item;

	public AlarmClickListener(WeatherHeaderItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		WeatherAlarmActivity.start(WeatherHeaderItem.getCityName(item),
				WeatherHeaderItem.getCityId(item));
		// report the click
		WeatherEventReporter.report((byte) 2, (byte) 3);
		// Both reporters receive the same code pair; removing either call drops the event from
		// that channel.
		ReportHelper.report((byte) 2, (byte) 3);
	}
}
