package app.weather.city;

import com.google.gson.reflect.TypeToken;
import com.special.weather.bean.CityInfoBean;

import java.util.ArrayList;

/**
 * 城镇列表TypeToken
 */
public final class TownListTypeToken extends TypeToken<ArrayList<CityInfoBean.ProvincesBean.CitysBean.TownsBean>> {
}
