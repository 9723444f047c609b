/*
 * Builds the city-picker page from three parts: a location row, a grid of hot towns parsed from a
 * JSON string in WeatherHotCityEntry, and a search box that filters the full province/city/town
 * tree. onCreateView inflates and binds the views. onActivityCreated then sets up the location
 * row, asks the hosting WeatherCityActivity for the city tree (cityInfo), fills the grid and wires
 * the search box. The separate listener classes reach hotTowns, searchAdapter, searchEdit and
 * searchList through the static accessors. Hot-town clicks and search both read cityInfo, which
 * stays null if the activity does not supply one, and choices go back to the activity through
 * handleAction.
 */
package app.weather.city;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.bean.WeatherHotCityEntry;
import com.special.weather.city.ClearEditText;
import com.special.weather.city.WeatherCityActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import e.p.G.b.citymanage.HotTownAdapter;
import e.p.G.b.citymanage.ProvinceListAdapter;
import weather.network.WeatherApi;

/**
 * 国内市热门城市fragment类
 * 功能：显示热门城市列表，处理城市搜索功能
 */
public class HotCityFragment extends Fragment {
    /** 热门城市表 */
    public GridView hotCityGrid;
    /** 列表提示文本 */
    public TextView listTitle;
    /** 根布局 */
    public View rootView;
    /** 分割线 */
    public View dividerView;
    /** 地理位置 */
    public TextView locationText;
    /** 温度 */
    public TextView temperatureText;
    /** 地理位置文本图标 */
    public ImageView locationIcon;
    /** 定位布局 */
    public RelativeLayout locationLayout;
    /** 搜索根布局 */
    public RelativeLayout searchRootLayout;
    /** 热门城市 */
    public List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> hotTowns = null;
    /** 城市搜索 */
    public ListView searchList;
    /** 搜索框整体 */
    public RelativeLayout searchContainer;
    /** 搜索输入框 */
    public ClearEditText searchEdit;
    /** 城市搜索icon */
    public ImageView titleIcon;

    /** 所有城市参数 */
    public CityInfoBean cityInfo;
    /** 搜索结果适配器 */
    public ProvinceListAdapter searchAdapter;
    
    /**
     * 创建HotCityFragment实例
     * 功能：创建HotCityFragment实例
     * 
     * @return HotCityFragment实例
     */
    public static HotCityFragment newInstance() {
        return new HotCityFragment();
    }
    
    /**
     * 更新位置天气
     * 功能：更新位置天气（供WeatherResultCallback使用）
     * 
     * @param fragment HotCityFragment实例
     * @param weatherBean 天气信息
     */
    public static void updateLocationWeather(HotCityFragment fragment, WeatherBean weatherBean) {
        // Called from WeatherResultCallback; a null bean shows the failure text.
        fragment.showLocationWeather(weatherBean);
    }
    
    /**
     * 获取搜索编辑框
     * 功能：获取搜索编辑框（供SearchTextWatcher使用）
     * 
     * @param fragment HotCityFragment实例
     * @return 搜索编辑框
     */
    public static ClearEditText getSearchEdit(HotCityFragment fragment) {
        return fragment.searchEdit;
    }
    
    /**
     * 获取搜索列表
     * 功能：获取搜索列表（供SearchTextWatcher使用）
     * 
     * @param fragment HotCityFragment实例
     * @return 搜索列表
     */
    public static ListView getSearchList(HotCityFragment fragment) {
        return fragment.searchList;
    }
    
    /**
     * 获取搜索适配器
     * 功能：获取搜索适配器（供SearchResultItemClickListener使用）
     * 
     * @param fragment HotCityFragment实例
     * @return 搜索适配器
     */
    public static ProvinceListAdapter getSearchAdapter(HotCityFragment fragment) {
        // This is non-null whenever SearchResultItemClickListener fires, because that listener is
        // attached in the same step that creates the adapter.
        return fragment.searchAdapter;
    }
    
    /**
     * 初始化视图
     * 功能：初始化热门城市fragment中的视图组件
     */
    public final void bindViews() {
        // Every view is looked up in rootView, so this must run after inflation in onCreateView.
        searchRootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_weathercityhot_searchroot);
        locationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_weathercityhot_location);
        locationIcon = (ImageView) rootView.findViewById(R.id.iv_weathercityhot_locationicon);
        locationText = (TextView) rootView.findViewById(R.id.tv_weathercityhot_cityname);
        temperatureText = (TextView) rootView.findViewById(R.id.tv_weathercityhot_citytemper);
        dividerView = rootView.findViewById(R.id.v_weathercityhot_line);
        listTitle = (TextView) rootView.findViewById(R.id.tv_weathercityhot_listtitle);
        hotCityGrid = (GridView) rootView.findViewById(R.id.gv_weathercityhot_citytable);
        searchList = (ListView) rootView.findViewById(R.id.ll_weathercityhot_searchlist);
        searchContainer = (RelativeLayout) rootView.findViewById(R.id.rl_weathercity_searchroot);
        searchEdit = (ClearEditText) rootView.findViewById(R.id.ed_weathercity_search);
        titleIcon = (ImageView) rootView.findViewById(R.id.iv_weathercity_titleicon);
    }
    
    /**
     * 加载城市信息参数
     * 功能：从Activity获取城市信息参数
     */
    public final void loadCityInfoArg() {
        if (getActivity() == null || !(getActivity() instanceof WeatherCityActivity)) {
            return;
        }
        // A reply that is not a CityInfoBean is ignored and cityInfo keeps its earlier value;
        // while it is null, search and hot-town clicks find nothing.
        Object value = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_CITY_INFO, null);
        if (value != null) {
            if (value instanceof CityInfoBean) {
                cityInfo = (CityInfoBean) value;
            }
        }
    }
    
    /**
     * 显示热门城市
     * 功能：显示热门城市列表
     */
    public final void showHotCities() {
        if (hotCityGrid == null) {
            return;
        }
        try {
            // A parse failure is printed and leaves hotTowns unchanged, which is null on first
            // use.
            String jsonData = WeatherHotCityEntry.getHotcityentry();
            Gson gson = new Gson();
            // HotTownTypeToken carries the ArrayList-of-TownsBean type, so Gson builds TownsBean
            // elements.
            Type type = new HotTownTypeToken(this).getType();
            hotTowns = gson.fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HotTownAdapter adapter = new HotTownAdapter(hotTowns);
        hotCityGrid.setAdapter(adapter);
        // The listener reads hotTowns at click time, so it sees whatever list this call stored.
        hotCityGrid.setOnItemClickListener(new HotCityItemClickListener(this));
    }
    
    /**
     * 设置搜索功能
     * 功能：设置搜索框的监听器和焦点
     */
    public final void setupSearch() {
        if (searchEdit == null) {
            return;
        }
        // Only an Integer reply equal to ENTRANCE_SEARCH focuses the box and opens the keyboard right
        // away.
        Object entranceType = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_ENTRANCE, null);
        boolean isSearchEntrance = false;
        if (entranceType != null && entranceType instanceof Integer) {
            isSearchEntrance = (int) entranceType == WeatherCityActivity.ENTRANCE_SEARCH;
        }
        if (isSearchEntrance) {
            focusAndShowKeyboard(searchEdit);
        }
        // The watcher calls filterCities on each edit, and filterCities reads cityInfo;
        // onActivityCreated loads cityInfo before this point.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }
    
    /**
     * 设置定位功能
     * 功能：设置定位按钮的监听器或显示定位城市的天气
     */
    public final void setupLocation() {
        Object entranceType = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_ENTRANCE, null);
        // When the reply is not an Integer, entrance stays ENTRANCE_LOCATION and the enable-location
        // branch is taken.
        int entrance = WeatherCityActivity.ENTRANCE_LOCATION;
        if (entranceType != null && entranceType instanceof Integer) {
            entrance = (int) entranceType;
        }
        boolean isLocationEntrance = entrance == WeatherCityActivity.ENTRANCE_LOCATION;
        // On the location entrance the row becomes a button that asks the activity to enable
        // location, and the method stops before any weather lookup.
        if (isLocationEntrance) {
            locationText.setText("开启定位");
            locationText.setOnClickListener(new LocationClickListener(this));
            return;
        }
        // Otherwise a city id from the activity triggers a network weather lookup, while an empty
        // or missing id falls back to the weather bean the activity already holds.
        Object argument = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_CITY_ID, null);
        String cityId = null;
        if (argument != null && argument instanceof String) {
            cityId = (String) argument;
        }
        if (TextUtils.isEmpty(cityId)) {
            if (getActivity() == null || !(getActivity() instanceof WeatherCityActivity)) {
                return;
            }
            Object value = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_WEATHER, null);
            // If the activity holds no WeatherBean, the row is left unchanged.
            if (value != null && value instanceof WeatherBean) {
                showLocationWeather((WeatherBean) value);
            }
            return;
        }
        // The answer comes back through WeatherResultCallback, which calls showLocationWeather; an
        // error shows the failure text.
        WeatherApi.fetchWeather(cityId, new WeatherResultCallback(this));
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadCityInfoArg has to run before the search box and the hot-town grid are used, since
        // filterCities and findCityForTown both read cityInfo.
        setupLocation();
        loadCityInfoArg();
        showHotCities();
        setupSearch();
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
        // container.
        rootView = inflater.inflate(R.layout.wth_fragment_weather_hotcity, container, false);
        bindViews();
        return rootView;
    }
    
    /**
     * 获取热门城市列表
     * 功能：获取热门城市列表（供HotCityItemClickListener使用）
     * 
     * @param fragment HotCityFragment实例
     * @return 热门城市列表
     */
    public static List getHotTowns(HotCityFragment fragment) {
        return fragment.hotTowns;
    }
    
    /**
     * 过滤城市
     * 功能：过滤城市（根据用户输入）
     * 
     * @param text 用户输入的文本
     */
    public final void filterCities(String text) {
        // Every early exit hides the list, so stale results disappear when the input is cleared or
        // no city tree is loaded.
        if (TextUtils.isEmpty(text)) {
            searchList.setVisibility(View.GONE);
            return;
        }
        if (cityInfo == null) {
            searchList.setVisibility(View.GONE);
            return;
        }
        List<CityInfoBean.ProvincesBean> provinces = cityInfo.getProvinces();
        if (provinces == null) {
            searchList.setVisibility(View.GONE);
            return;
        }
        List<CityInfoBean.ProvincesBean> result = new ArrayList<>();
        // Matching is a case-sensitive substring test on each town name; a null or empty name
        // never matches.
        for (int i = 0; i < provinces.size(); i++) {
            CityInfoBean.ProvincesBean province = provinces.get(i);
            for (int j = 0; j < province.getCitys().size(); j++) {
                CityInfoBean.ProvincesBean.CitysBean city = province.getCitys().get(j);
                for (int k = 0; k < city.getTowns().size(); k++) {
                    CityInfoBean.ProvincesBean.CitysBean.TownsBean town = city.getTowns().get(k);
                    String townName = town.getTown();
                    if (TextUtils.isEmpty(townName) || !townName.contains(text)) {
                        continue;
                    }
                    // Each hit becomes its own province holding one city holding one town, so one
                    // result row means one town. For example, if "ab" matches one town in province
                    // P1 and two towns in P2, result holds three entries.
                    List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> towns = new ArrayList<>();
                    // The town is added by reference, not copied, so names that the click listener
                    // later sets on it also appear in cityInfo.
                    towns.add(town);
                    CityInfoBean.ProvincesBean.CitysBean citysBean = new CityInfoBean.ProvincesBean.CitysBean();
                    citysBean.setCity(city.getCity());
                    citysBean.setCity_en(city.getCity_en());
                    citysBean.setTowns(towns);
                    List<CityInfoBean.ProvincesBean.CitysBean> citys = new ArrayList<>();
                    citys.add(citysBean);
                    CityInfoBean.ProvincesBean provincesBean = new CityInfoBean.ProvincesBean();
                    provincesBean.setProvince(province.getProvince());
                    provincesBean.setProvince_en(province.getProvince_en());
                    provincesBean.setCitys(citys);
                    result.add(provincesBean);
                }
            }
        }
        // An empty result hides the list.
        showSearchResults(result);
    }
    
    /**
     * 根据区县查找城市（供HotCityItemClickListener使用）
     * 
     * @param fragment HotCityFragment实例
     * @param town 区县信息
     * @return 城市信息
     */
    public static CityInfoBean.ProvincesBean.CitysBean findCity(HotCityFragment fragment, CityInfoBean.ProvincesBean.CitysBean.TownsBean town) {
        return fragment.findCityForTown(town);
    }
    
    /**
     * 搜索城市（供SearchTextWatcher使用）
     * 
     * @param fragment HotCityFragment实例
     * @param text 用户输入的文本
     */
    public static void searchCities(HotCityFragment fragment, String text) {
        fragment.filterCities(text);
    }
    
    /**
     * 更新位置天气
     * 功能：显示定位城市的名称和温度
     * 
     * @param weatherBean 天气信息
     */
    public final void showLocationWeather(WeatherBean weatherBean) {
        // Null means the lookup failed; the temperature view keeps its earlier text.
        if (weatherBean == null) {
            locationText.setText("定位失败");
            return;
        }
        WeatherBean.CityBean cityBean = weatherBean.getCity();
        if (cityBean != null) {
            locationText.setText(cityBean.getTown());
        }
        // The reading gets a Celsius sign appended, so 23 becomes "23℃".
        String temperature = weatherBean.getTemp() + "℃";
        temperatureText.setText(temperature);
    }
    
    /**
     * 设置城市信息
     * 功能：设置城市信息
     * 
     * @param cityInfo 城市信息
     */
    public void setCityInfo(CityInfoBean cityInfo) {
        this.cityInfo = cityInfo;
    }
    
    /**
     * 根据区县查找城市
     * 功能：根据区县查找城市
     * 
     * @param town 区县信息
     * @return 城市信息
     */
    public final CityInfoBean.ProvincesBean.CitysBean findCityForTown(CityInfoBean.ProvincesBean.CitysBean.TownsBean town) {
        // Any missing input returns null, and HotCityItemClickListener then ignores the click.
        if (cityInfo == null || town == null || TextUtils.isEmpty(town.getCityid()) || cityInfo.getProvinces() == null || cityInfo.getProvinces().size() <= 0) {
            return null;
        }
        String targetId = town.getCityid();
        List<CityInfoBean.ProvincesBean> provinces = cityInfo.getProvinces();
        // The lookup goes by cityid across the whole tree in province, city, town order and stops
        // at the first match.
        for (int i = 0; i < provinces.size(); i++) {
            CityInfoBean.ProvincesBean province = provinces.get(i);
            List<CityInfoBean.ProvincesBean.CitysBean> citys = province.getCitys();
            // A province whose first city is null is skipped entirely, even if a later city in it
            // would match.
            if (citys == null || citys.size() <= 0 || citys.get(0) == null) {
                continue;
            }
            for (int j = 0; j < citys.size(); j++) {
                CityInfoBean.ProvincesBean.CitysBean city = citys.get(j);
                List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> towns = city.getTowns();
                if (towns == null || towns.size() <= 0) {
                    continue;
                }
                for (int k = 0; k < towns.size(); k++) {
                    CityInfoBean.ProvincesBean.CitysBean.TownsBean item = towns.get(k);
                    if (targetId.equals(item.getCityid())) {
                        // The province name is written onto the city object inside cityInfo, so
                        // the returned CitysBean carries it to ACTION_SHOW_CITY and the change
                        // stays in the tree.
                        city.setProvince(province.getProvince());
                        return city;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * 聚焦并显示键盘
     * 功能：聚焦EditText并显示输入法键盘
     * 
     * @param editText 编辑文本框
     */
    public void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The box is made focusable and given focus before the keyboard request; flag 0 passes no
        // extra show options.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
    
    /**
     * 显示搜索结果
     * 功能：显示搜索结果列表
     * 
     * @param provinces 省份列表
     */
    public final void showSearchResults(List<CityInfoBean.ProvincesBean> provinces) {
        if (searchList == null || provinces == null || provinces.size() <= 0) {
            searchList.setVisibility(View.GONE);
            return;
        }
        searchList.setVisibility(View.VISIBLE);
        // The adapter and its click listener are created once, and later searches only swap the
        // province list.
        if (searchAdapter == null) {
            searchAdapter = new ProvinceListAdapter();
            searchList.setOnItemClickListener(new SearchResultItemClickListener(this));
        }
        searchAdapter.setProvinces(provinces);
        // setAdapter is called again each time, so the list is rebuilt from the new data.
        searchList.setAdapter(searchAdapter);
    }
}
