/*
 * Forwards a tap on the location text to the hosting WeatherCityActivity as
 * ACTION_ENABLE_LOCATION; HotCityFragment attaches it only on the location entrance.
 */
package app.weather.city;

import android.view.View;

import com.special.weather.city.WeatherCityActivity;

/**
 * 定位点击监听器
 * 功能：处理定位文本的点击事件
 */
public class LocationClickListener implements View.OnClickListener {
    
    /** 所属的Fragment */
    public final HotCityFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化点击监听器
     * 
     * @param fragment 所属的Fragment
     */
    public LocationClickListener(HotCityFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // The tap is dropped when the fragment is detached or hosted by another activity type.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
            ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_ENABLE_LOCATION, null);
        }
    }
}
