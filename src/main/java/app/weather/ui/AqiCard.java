/*
 * List card showing an air-quality index number and a description badge whose rounded background
 * is colored by WeatherTips for that index; getView reuses or inflates the row, keeps the holder
 * in the view tag and always rebinds.
 */
package app.weather.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.special.base.application.BaseApplication;
import com.special.weather.R;

import app.screen.DensityUtil;
import app.weather.WeatherTips;

public class AqiCard extends WeatherListItem {

	public int aqi;
	public AqiViewHolder holder;

	public AqiCard(int aqi) {
		this.aqi = aqi;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null || needsNewHolder(convertView, AqiViewHolder.class)) {
			view = inflater.inflate(R.layout.wth_weather_item_aqi, null);
			holder = new AqiViewHolder();
			holder.numView = (TextView) view
					.findViewById(R.id.weather_aqi_num);
			holder.descView = (TextView) view
					.findViewById(R.id.weather_aqi_desc);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AqiViewHolder) view.getTag();
		}
		bindData();
		return view;
	}

	public void bindData() {
		// With aqi of zero or below nothing is set, so a recycled row keeps the text and badge
		// left by its earlier binding; bindData also needs holder set, so getView must run first.
		if (aqi > 0) {
			holder.numView.setText(aqi + "");
			holder.descView.setText(WeatherTips.getAirQualityDesc(aqi));
			holder.descView.setBackgroundDrawable(createBackground());
		}
	}

	public final Drawable createBackground() {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		// Corners of 2dp, converted to pixels for the current screen density; getAqiColor yields a
		// color resource id that getColor resolves.
		gradientDrawable.setCornerRadius(DensityUtil.dpToPx(BaseApplication.getContext(), 2.0F));
		gradientDrawable.setColor(BaseApplication.getContext().getResources()
				.getColor(WeatherTips.getAqiColor(aqi)));
		return gradientDrawable;
	}

	class AqiViewHolder extends WeatherListItem.ViewHolder {
		public TextView numView;
		public TextView descView;

		public AqiViewHolder() {
			super();
		}
	}

}
