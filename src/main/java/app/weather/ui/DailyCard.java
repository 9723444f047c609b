/*
 * Card that feeds a list of daily forecasts into a ZzWeatherView chart, reusing the row's tagged
 * holder when the recycled view already carries one of this type.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.view.ZzWeatherView;

import java.util.List;

public class DailyCard extends WeatherListItem {

	public List<WeatherBean.DailyBean> dailyList;
	public DailyViewHolder holder;

	public DailyCard(List<WeatherBean.DailyBean> dailyList) {
		this.dailyList = dailyList;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null || needsNewHolder(convertView, DailyViewHolder.class)) {
			view = inflater.inflate(R.layout.wth_weather_item_daily, null);
			holder = new DailyViewHolder();
			holder.chartView = (ZzWeatherView) view
					.findViewById(R.id.weather_view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DailyViewHolder) view.getTag();
		}
		bindData();
		return view;
	}

	/**
	 * Needs holder from a prior getView call; called directly on a fresh card, the first holder
	 * access throws a NullPointerException.
	 */
	public void bindData() {
		holder.chartView.setList(dailyList);
		holder.chartView.setLineType(1);
		// Any exception from setColumnNumber is printed and swallowed, so list and line type stay
		// applied and getView still returns the row.
		try {
			holder.chartView.setColumnNumber(5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class DailyViewHolder extends WeatherListItem.ViewHolder {
		public ZzWeatherView chartView;

		public DailyViewHolder() {
			super();
		}
	}

}
