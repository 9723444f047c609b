/*
 * Holds a city id and name; NewsResponseHeader.setExtra fills it from the "cityid" and "cityname"
 * keys of the extra JSON.
 */
package news.config;

/**
 * 城市信息
 */
public class CityInfo {

    /**
     * 城市ID
     */
    public String cityId;

    /**
     * 城市名称
     */
    public String cityName;

    public void setCityName(String name) {
        this.cityName = name;
    }

    public void setCityId(String id) {
        this.cityId = id;
    }

}
