/*
 * Empty ViewHolder subtype whose protected constructor limits creation to subclasses and this
 * package.
 */
package app.weather.ui;

public class BaseViewHolder extends WeatherListItem.ViewHolder {

	protected BaseViewHolder() {}

}
