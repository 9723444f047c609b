/*
 * Subclasses Gson's TypeToken so that getType() returns the full ArrayList-of-TownsBean type,
 * which HotCityFragment hands to Gson when parsing the hot-town JSON.
 */
package app.weather.city;

import com.google.gson.reflect.TypeToken;
import com.special.weather.bean.CityInfoBean;

import java.util.ArrayList;

/**
 * HotTown类型Token
 * 功能：用于Gson解析热门城市数据
 */
public class HotTownTypeToken extends TypeToken<ArrayList<CityInfoBean.ProvincesBean.CitysBean.TownsBean>> {
    
    /** 所属的Fragment */
    public final HotCityFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化类型Token
     * 
     * @param fragment 所属的Fragment
     */
    public HotTownTypeToken(HotCityFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
