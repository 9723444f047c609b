/*
 * Turns a tap in DistrictFragment's grid into a town selection. It looks the town up in the
 * fragment's towns list, copies the city's province and city names onto it, and sends it to the
 * WeatherCityActivity with ACTION_SELECT_TOWN.
 */
package app.weather.city;

import android.view.View;
import android.widget.AdapterView;

import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

/**
 * 区县项点击监听器
 * 功能：处理区县列表项的点击事件
 */
public class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    
    /** 所属的Fragment */
    public final DistrictFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化点击监听器
     * 
     * @param fragment 所属的Fragment
     */
    public DistrictItemClickListener(DistrictFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end are ignored; with three towns, position 3 fails the test 3 > 2
        // and returns.
        if (DistrictFragment.getTowns(fragment) == null || position > DistrictFragment.getTowns(fragment).size() - 1) {
            return;
        }
        CityInfoBean.ProvincesBean.CitysBean.TownsBean town = (CityInfoBean.ProvincesBean.CitysBean.TownsBean) DistrictFragment.getTowns(fragment).get(position);
        // The names are written onto the town object itself, so the entry in the shared towns list
        // keeps them after the click.
        if (DistrictFragment.getCityBean(fragment) != null && town != null) {
            town.setProvinceName(DistrictFragment.getCityBean(fragment).getProvince());
            town.setCityName(DistrictFragment.getCityBean(fragment).getCity());
        }
        // The town is still sent when cityBean is null, only without the copied names.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
            ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SELECT_TOWN, town);
        }
    }
}
