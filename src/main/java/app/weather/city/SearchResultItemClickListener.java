/*
 * Handles a tap on a search result. It picks the town from the row, stamps the province and city
 * names on it, and sends it to the WeatherCityActivity as ACTION_SELECT_TOWN. It then takes focus
 * off the search box.
 */
package app.weather.city;

import android.view.View;
import android.widget.AdapterView;

import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

import java.util.List;

/**
 * 搜索结果项点击监听器
 * 功能：处理搜索结果列表项的点击事件
 */
public class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    
    /** 所属的Fragment */
    public final HotCityFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化点击监听器
     * 
     * @param fragment 所属的Fragment
     */
    public SearchResultItemClickListener(HotCityFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the list that filterCities built and passed in through
        // showSearchResults.
        List<CityInfoBean.ProvincesBean> provinces = HotCityFragment.getSearchAdapter(fragment).getProvinces();
        if (provinces == null || position > provinces.size() - 1) {
            return;
        }
        CityInfoBean.ProvincesBean province = provinces.get(position);
        // Each row holds exactly one city with one town, as filterCities builds it, so index 0 at
        // both levels is the matched town.
        CityInfoBean.ProvincesBean.CitysBean city = province.getCitys().get(0);
        CityInfoBean.ProvincesBean.CitysBean.TownsBean town = city.getTowns().get(0);
        if (town != null) {
            // Because filterCities kept the original town object, these names are also written
            // into the fragment's cityInfo tree.
            town.setProvinceName(province.getProvince());
            town.setCityName(city.getCity());
        }
        if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
            ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SELECT_TOWN, town);
        }
        if (HotCityFragment.getSearchEdit(fragment) != null) {
            HotCityFragment.getSearchEdit(fragment).clearFocus();
        }
    }
}
