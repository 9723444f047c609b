/*
 * Persists two weather-city strings, the selected-city list and the located city id, through the
 * MmkvPrefsBase helpers under fixed keys, with an empty string passed as the fallback argument;
 * callers reach the shared instance through getInstance, which delegates to the factory field.
 */
package app.weather.prefs;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

public class WeatherCityPrefs extends MmkvPrefsBase {
    private final static String WEATHERCITY_MANAGER_SELECTED_LIST = "weathercity_manager_selected_list";

    private final static String WEATHERCITY_LOCATION_CITYID = "weathercity_location_cityid";


    /**
     * Holds the WeatherCityPrefsFactory that getInstance reads through get(); create on that
     * factory builds the instance.
     */
    public static final LazySingleton<WeatherCityPrefs> factory = new WeatherCityPrefsFactory();

    public static WeatherCityPrefs getInstance() {
        return factory.get();
    }

    public WeatherCityPrefs() {
    }

    public String getSelectedCityList() {
        return getString3(WEATHERCITY_MANAGER_SELECTED_LIST, "");
    }

    public void setSelectedCityList(String selectedCityList) {
        putString2(WEATHERCITY_MANAGER_SELECTED_LIST, selectedCityList);
    }


    public String getLocationCityId() {
        return getString3(WEATHERCITY_LOCATION_CITYID, "");
    }

    public void setLocationCityId(String cityId) {
        putString2(WEATHERCITY_LOCATION_CITYID, cityId);
    }



}
