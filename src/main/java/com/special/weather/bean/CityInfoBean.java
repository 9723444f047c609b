package com.special.weather.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The city list of the weather server's /cityinfo/get/ reply and of the asset weather_city.json:
 * provinces, their cities and the cities' towns. A town's cityid is the id the weather requests
 * take.
 */
public class CityInfoBean implements Serializable {

    public List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public static class ProvincesBean implements Serializable {
        public String province;
        public String province_en;
        public List<CitysBean> citys;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_en() {
            return province_en;
        }

        public void setProvince_en(String province_en) {
            this.province_en = province_en;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        public static class CitysBean implements Serializable {
            public String city;
            public String city_en;
            /**
             * Not in the city list: set when a town is looked up, so the city knows its province.
             */
            public String province;
            public List<TownsBean> towns;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity_en() {
                return city_en;
            }

            public void setCity_en(String city_en) {
                this.city_en = city_en;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public List<TownsBean> getTowns() {
                return towns;
            }

            public void setTowns(List<TownsBean> towns) {
                this.towns = towns;
            }

            /**
             * A town; cityName and provinceName are filled in when the town is picked, so that a
             * saved town can name its city and province.
             */
            public static class TownsBean implements Serializable {
                public String cityid;
                public String town;
                public String town_en;
                public String cityName;
                public String provinceName;

                public String getCityid() {
                    return cityid;
                }

                public void setCityid(String cityid) {
                    this.cityid = cityid;
                }

                public String getTown() {
                    return town;
                }

                public void setTown(String town) {
                    this.town = town;
                }

                public String getTown_en() {
                    return town_en;
                }

                public void setTown_en(String town_en) {
                    this.town_en = town_en;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(String provinceName) {
                    this.provinceName = provinceName;
                }
            }
        }
    }
}
