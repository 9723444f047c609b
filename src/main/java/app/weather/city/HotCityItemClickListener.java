/*
 * Handles a tap on a hot-town grid cell. It takes the town at that position, finds the city
 * containing it in the fragment's cityInfo by cityid, and passes that city to the
 * WeatherCityActivity with ACTION_SHOW_CITY.
 */
package app.weather.city;

import android.view.View;
import android.widget.AdapterView;

import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

/**
 * 热门城市项点击监听器
 * 功能：处理热门城市列表项的点击事件
 */
public class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    
    /** 所属的Fragment */
    public final HotCityFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化点击监听器
     * 
     * @param fragment 所属的Fragment
     */
    public HotCityItemClickListener(HotCityFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing list or an out-of-range position is ignored; with 8 hot towns, position 8
        // returns.
        if (HotCityFragment.getHotTowns(fragment) == null || position > HotCityFragment.getHotTowns(fragment).size() - 1) {
            return;
        }
        CityInfoBean.ProvincesBean.CitysBean.TownsBean town = (CityInfoBean.ProvincesBean.CitysBean.TownsBean) HotCityFragment.getHotTowns(fragment).get(position);
        CityInfoBean.ProvincesBean.CitysBean city = HotCityFragment.findCity(fragment, town);
        // When no city matches, including when cityInfo was never loaded, the tap does nothing.
        if (city == null) {
            return;
        }
        if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
            ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SHOW_CITY, city);
        }
    }
}
