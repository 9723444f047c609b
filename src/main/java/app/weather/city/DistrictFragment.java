/*
 * Shows the towns of one city as a grid and reports the user's pick to the hosting
 * WeatherCityActivity. onCreateView inflates the layout and binds the views. onActivityCreated
 * then asks the activity for the current city through handleAction and fills the grid from it.
 * That order matters because showDistricts does nothing until both the grid and cityBean are set.
 * The grid's click listener reads towns and cityBean back through the static accessors, and
 * onResume sets the activity title each time the fragment resumes.
 */
package app.weather.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

import java.util.ArrayList;
import java.util.List;

import e.p.G.b.citymanage.HotTownAdapter;

/**
 * 区县fragment类
 * 功能：显示区县列表，处理区县列表相关的交互逻辑
 */
public class DistrictFragment extends Fragment {
    /** 当前数据 */
    public CityInfoBean.ProvincesBean.CitysBean cityBean;
    /** 城市名称 */
    public TextView cityNameView;
    /** 分页线 */
    public View dividerView;
    /** 区县列表 */
    public GridView districtGrid;
    /** 根布局 */
    public View rootView;
    /** 区县 */
    public List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> towns;
    
    /**
     * 创建DistrictFragment实例
     * 功能：创建DistrictFragment实例
     * 
     * @return DistrictFragment实例
     */
    public static DistrictFragment newInstance() {
        return new DistrictFragment();
    }
    
    /**
     * 获取区县列表（供DistrictItemClickListener使用）
     * 
     * @param fragment DistrictFragment实例
     * @return 区县列表
     */
    public static List getTowns(DistrictFragment fragment) {
        // Returns the filtered list behind the grid, so a grid position indexes into it directly.
        return fragment.towns;
    }
    
    /**
     * 获取当前城市数据（供DistrictItemClickListener使用）
     * 
     * @param fragment DistrictFragment实例
     * @return 当前城市数据
     */
    public static CityInfoBean.ProvincesBean.CitysBean getCityBean(DistrictFragment fragment) {
        return fragment.cityBean;
    }
    
    /**
     * 初始化视图
     * 功能：初始化区县fragment中的视图组件
     */
    public final void bindViews() {
        cityNameView = (TextView) rootView.findViewById(R.id.tv_weatherdistrict_cityname);
        dividerView = rootView.findViewById(R.id.v_weatherdistrict_line);
        districtGrid = (GridView) rootView.findViewById(R.id.gv_weatherdistrict_districttable);
    }
    
    /**
     * 加载城市数据
     * 功能：从Activity获取城市数据
     */
    public final void loadCityFromActivity() {
        // Only a WeatherCityActivity host can answer; under any other host cityBean stays unset
        // and the grid stays empty.
        if (getActivity() == null || !(getActivity() instanceof WeatherCityActivity)) {
            return;
        }
        Object value = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_CITY, null);
        // A reply of any other type is ignored, and cityBean keeps its earlier value.
        if (value != null) {
            if (value instanceof CityInfoBean.ProvincesBean.CitysBean) {
                cityBean = (CityInfoBean.ProvincesBean.CitysBean) value;
            }
        }
    }
    
    /**
     * 显示区县数据
     * 功能：显示区县列表
     */
    public final void showDistricts() {
        if (districtGrid == null || cityBean == null) {
            return;
        }
        String city = cityBean.getCity();
        cityNameView.setText(city);
        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> townList = cityBean.getTowns();
        // With no towns, towns stays null and neither adapter nor listener is set.
        if (townList == null || townList.size() <= 0) {
            return;
        }
        towns = new ArrayList<>();
        // Trace: towns [a, b, c, d] shows b, c, d, while a single town [a] shows a. Null entries
        // are dropped only in the multi-town branch.
        if (townList.size() == 1) {
            towns.addAll(townList);
        } else {
            // 多个区县时跳过第一项
            for (int i = 1; i < townList.size(); i++) {
                CityInfoBean.ProvincesBean.CitysBean.TownsBean town = townList.get(i);
                if (town != null) {
                    towns.add(town);
                }
            }
        }
        // The adapter and the click listener share this towns list, so grid position i is
        // towns.get(i).
        HotTownAdapter adapter = new HotTownAdapter(towns);
        districtGrid.setAdapter(adapter);
        districtGrid.setOnItemClickListener(new DistrictItemClickListener(this));
    }
    
    /**
     * 请求添加城市
     * 功能：向Activity传递“添加城市”文本
     */
    public final void requestAddCity() {
        if (getActivity() != null && getActivity() instanceof WeatherCityActivity) {
            ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_TITLE, "添加城市");
        }
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCityFromActivity();
        showDistricts();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.wth_fragment_weather_district, container, false);
        bindViews();
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again each time this page comes back to the
        // front.
        requestAddCity();
    }
}
