package com.special.weather.bean;

/**
 * The hot cities that the city search offers before anything is typed: a JSON list of towns, each
 * found again by its cityid in the city list.
 */
public class WeatherHotCityEntry {

    public static String hotcityentry = "[{\"cityid\":\"101010100\",\"town\":\"北京\"},"
            + "{\"cityid\":\"101020100\",\"town\":\"上海\"},"
            + "{\"cityid\":\"101280101\",\"town\":\"广州\"},"
            + "{\"cityid\":\"101280601\",\"town\":\"深圳\"}]";

    public static String getHotcityentry() {
        return hotcityentry;
    }
}
