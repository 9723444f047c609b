/*
 * Card showing living advice for one WeatherBean: a clothing picture and tip, a rain/snow line,
 * and nine title/subtitle rows. getView inflates the guide layout and caches every looked-up view
 * in a RealtimeViewHolder stored as the row's tag, or reuses a recycled row already tagged with
 * one, then calls bindData. In most rows the title comes from the weather data and the subtitle
 * from a WeatherTips call without arguments.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import app.weather.WeatherTips;
import e.p.G.concern.WeatherAdvice;

public class RealtimeCard extends WeatherListItem {

	/**
	 * May be null; bindData then leaves the views untouched.
	 */
	public WeatherBean weather;
	public RealtimeViewHolder holder;

	public RealtimeCard(WeatherBean weather) {
		this.weather = weather;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		// The isInstance check in needsNewHolder guarantees the cast in the reuse branch below
		// cannot fail for a row tagged with a holder.
		if (convertView == null || needsNewHolder(convertView, RealtimeViewHolder.class)) {
			view = inflater.inflate(R.layout.wth_weather_item_guide, null);
			holder = new RealtimeViewHolder();
			holder.dressPic = (ImageView) view
					.findViewById(R.id.wth_guide_dress_pic);
			holder.dressText = (TextView) view
					.findViewById(R.id.wth_guide_dress_str);
			holder.skyText = (TextView) view
					.findViewById(R.id.wth_guide_sky_str);
			holder.humiTitle = (TextView) view
					.findViewById(R.id.wth_guide_humi_title);
			holder.humiSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_humi_subtitle);
			holder.ultravioletTitle = (TextView) view
					.findViewById(R.id.wth_guide_ult_title);
			holder.ultravioletSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_ult_subtitle);
			holder.antifreezeTitle = (TextView) view
					.findViewById(R.id.wth_guide_antifreeze_title);
			holder.antifreezeSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_antifreeze_subtitle);
			holder.fishTitle = (TextView) view
					.findViewById(R.id.wth_guide_fish_title);
			holder.fishSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_fish_subtitle);
			holder.sportTitle = (TextView) view
					.findViewById(R.id.wth_guide_sport_title);
			holder.sportSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_sport_subtitle);
			holder.carwashTitle = (TextView) view
					.findViewById(R.id.wth_guide_carwash_title);
			holder.carwashSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_carwash_subtitle);
			holder.windTitle = (TextView) view
					.findViewById(R.id.wth_guide_wind_title);
			holder.windSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_wind_subtitle);
			holder.cloudrishTitle = (TextView) view
					.findViewById(R.id.wth_guide_cloudrish_title);
			holder.cloudrishSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_cloudrish_subtitle);
			holder.maskTitle = (TextView) view
					.findViewById(R.id.wth_guide_mask_title);
			holder.maskSubtitle = (TextView) view
					.findViewById(R.id.wth_guide_mask_subtitle);
			// Tagging after all lookups lets later reuse skip the twenty-one findViewById calls.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RealtimeViewHolder) view.getTag();
		}
		bindData();
		return view;
	}

	public void bindData() {
		// A null weather returns before any setText, so a recycled row keeps the advice from its
		// previous card.
		if (weather == null) {
			return;
		}
		holder.dressText.setText(WeatherAdvice.getTemperatureTip(weather));
		// getClothingGuide yields a drawable resource id, as setImageResource requires.
		holder.dressPic.setImageResource(WeatherTips
				.getClothingGuide(weather));
		holder.skyText.setText(WeatherAdvice.getRainSnowTip(weather));

		// Humidity reads only getHumi, and the sunscreen, car-wash and cloud-risk titles read only
		// getLiving; the allergy, outdoor and illness titles take the whole bean.
		holder.humiTitle
				.setText(WeatherTips.getHumidityAdvice(weather.getHumi()));
		holder.humiSubtitle.setText(WeatherTips.getSkinCareAdvice());

		holder.ultravioletTitle
				.setText(WeatherTips.getSunscreenAdvice(weather
						.getLiving()));
		holder.ultravioletSubtitle.setText(WeatherTips.getUvIndexAdvice());

		// Views are used by position, not by name: the antifreeze row shows allergy advice, the
		// fish row the strict outdoor suitability, and the wind row illness proneness.
		holder.antifreezeTitle
				.setText(WeatherTips.getAllergyAdvice(weather));
		holder.antifreezeSubtitle.setText(WeatherTips.getSkinCareTitle());

		holder.fishTitle.setText(WeatherTips
				.getOutdoorSuitabilityStrict(weather));
		holder.fishSubtitle.setText(WeatherTips.getFishingAdvice());

		holder.sportTitle.setText(WeatherTips.getOutdoorSuitability(weather));
		holder.sportSubtitle.setText(WeatherTips.getOutdoorSportAdvice());

		holder.carwashTitle.setText(WeatherTips.getCarWashDesc(weather
				.getLiving()));
		holder.carwashSubtitle.setText(WeatherTips.getCarWashAdvice());

		holder.windTitle.setText(WeatherTips
				.getIllnessProneness(weather));
		holder.windSubtitle.setText(WeatherTips.getAllergyIndex());

		holder.cloudrishTitle.setText(WeatherTips
				.getCloudRiskDesc(weather.getLiving()));
		holder.cloudrishSubtitle.setText(WeatherTips.getColdAdvice());

		// Both mask texts come from calls without a weather argument.
		holder.maskTitle.setText(WeatherTips.getMaskAdvice());
		holder.maskSubtitle.setText(WeatherTips.getEpidemicAdvice());
	}

	class RealtimeViewHolder extends WeatherListItem.ViewHolder {
		public ImageView dressPic;
		public TextView dressText, skyText, humiTitle, humiSubtitle, ultravioletTitle,
				ultravioletSubtitle, antifreezeTitle, antifreezeSubtitle,
				fishTitle, fishSubtitle, sportTitle, sportSubtitle,
				carwashTitle, carwashSubtitle, windTitle, windSubtitle,
				cloudrishTitle, cloudrishSubtitle, maskTitle, maskSubtitle;

		public RealtimeViewHolder() {
			super();
		}
	}

}
