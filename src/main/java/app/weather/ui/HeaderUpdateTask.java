/*
 * Runnable that swaps a header item's loading indicator for its tip line, showing the publish-time
 * text WeatherTips formats from the given string; since it changes views, it must run on the UI
 * thread.
 */
package app.weather.ui;

import android.view.View;

import com.special.weather.item.WeatherHeaderItem;

import app.weather.WeatherTips;

public class HeaderUpdateTask implements Runnable {

	public final WeatherHeaderItem item;
	public final String text;

	public HeaderUpdateTask(WeatherHeaderItem item, String text) {
		this.item = item;
		this.text = text;
	}

	@Override
	public void run() {
		WeatherHeaderItem.getLoadingView(item)
				.setVisibility(View.GONE);
		WeatherHeaderItem.getTipView(item).setText(WeatherTips
				.getPublishTimeText(text));
		WeatherHeaderItem.getTipView(item).setVisibility(View.VISIBLE);
	}
}
