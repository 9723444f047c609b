/*
 * Card that charts hourly forecasts in a DayWeatherView and shows a sunrise/sunset row beneath it
 * when both times are present. getView inflates the hourly layout or reuses a recycled row whose
 * tag is already a HourlyViewHolder, then bindData fills the views through that holder.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.view.DayWeatherView;

import app.screen.StringUtils;
import weather.shortcut.ReportHelper;
import weather.shortcut.WeatherEventReporter;

import java.util.List;

public class HourlyCard extends WeatherListItem {

	public List<WeatherBean.HourlyBean> hourlyList;
	public String sunrise;
	public String sunset;

	public HourlyViewHolder holder;

	public HourlyCard(List<WeatherBean.HourlyBean> hourlyList, String sunrise,
			String sunset) {
		this.hourlyList = hourlyList;
		this.sunrise = sunrise;
		this.sunset = sunset;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null || needsNewHolder(convertView, HourlyViewHolder.class)) {
			view = inflater.inflate(R.layout.wth_weather_item_hourly, null);
			holder = new HourlyViewHolder();
			holder.chartView = (DayWeatherView) view
					.findViewById(R.id.weather_view);
			holder.sunriseView = (TextView) view
					.findViewById(R.id.weather_sunrise_str);
			holder.sunsetView = (TextView) view
					.findViewById(R.id.weather_sunset_str);
			holder.sunLayout = (LinearLayout) view
					.findViewById(R.id.weather_sun_layout);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HourlyViewHolder) view.getTag();
		}
		bindData();
		return view;
	}

	public void bindData() {

		// If StringUtils.isEmpty flags either time, the whole sun row is hidden rather than half
		// of it; for example sunrise "06:12" with an empty sunset still hides both.
		if (StringUtils.isEmpty(sunrise) || StringUtils.isEmpty(sunset)) {
			holder.sunLayout.setVisibility(View.GONE);
		} else {
			holder.sunLayout.setVisibility(View.VISIBLE);
			holder.sunriseView.setText(sunrise);
			holder.sunsetView.setText(sunset);
			// report that sunrise and sunset are shown
			WeatherEventReporter.report((byte) 1, (byte) 4);
			// This runs on every bind with both times present, so scrolling the row back into view
			// reports again.
			ReportHelper.report((byte) 1, (byte) 4);
		}
		holder.chartView.setList(hourlyList);
		holder.chartView.setLineType(1);
		// An exception from setColumnNumber is printed and ignored; the list and line type set
		// above remain.
		try {
			holder.chartView.setColumnNumber(5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class HourlyViewHolder extends WeatherListItem.ViewHolder {
		public DayWeatherView chartView;
		public TextView sunriseView, sunsetView;
		public LinearLayout sunLayout;

		public HourlyViewHolder() {
			super();
		}
	}

}
