/*
 * Shows the city management screen: a list whose first row is the location weather, or a
 * placeholder for it, followed by the saved towns, plus buttons to add, search, enter edit mode
 * and leave it. On each resume it asks the hosting WeatherCityActivity for a city id and loads
 * weather either for that id or for the current location. The callbacks then store the result in
 * locationWeather, reload the saved towns and rebuild the list. Views are bound by initViews
 * during onCreateView, so requestCityData and buildList rely on them existing. The static helpers
 * let the callbacks and click listeners in this package reach its state.
 */
package app.weather.city;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.weather.WeatherManager;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.ClearEditText;
import com.special.weather.city.WeatherCityActivity;

import e.p.G.b.citymanage.CityListAdapter;
import weather.network.WeatherApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state that the callbacks act on: the towns from the last loadTowns, the adapter
 * created by the first buildList, and locationWeather, which a callback sets or which is read from
 * the activity.
 */
public class CityManagerFragment extends Fragment {
    // view
    public View rootView;
    // 城市管理
    public LinearLayout btnLayout;
    /**
     * EditModeClickListener hides btnLayout and shows enterLayout; ManageModeClickListener
     * reverses this.
     */
    public RelativeLayout editLayout;
    public TextView editText;
    public RelativeLayout enterLayout;
    public TextView enterText;
    public RelativeLayout managerSearchRoot;
    public ListView cityListView;
    public RelativeLayout addLayout;
    public TextView addText;
    // 城市搜索
    public RelativeLayout citySearchRoot;
    /**
     * buildList removes its key listener, so it only works as a button that sends the search
     * action.
     */
    public ClearEditText searchEdit;
    public ImageView titleIcon;
    // 数据
    public List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> towns = null;
    // adapter
    public CityListAdapter adapter;
    // weather
    public WeatherBean locationWeather;

    /**
     * Takes no arguments; the fragment gets all of its data from the host activity and from the
     * weather loads.
     */
    public static CityManagerFragment newInstance() {
        return new CityManagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before onResume, because the callbacks of requestCityData
        // rebuild the list through them.
        rootView = inflater.inflate(R.layout.wth_fragment_weathercity_manager, container, false);
        initViews();
        return rootView;
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        // 管理模式
        btnLayout = rootView.findViewById(R.id.ll_weathermanager_btnlayout);
        editLayout = rootView.findViewById(R.id.tv_weathermanager_editlayout);
        editText = rootView.findViewById(R.id.tv_weathermanager_edit);
        enterLayout = rootView.findViewById(R.id.tv_weathermanager_enterlayout);
        enterText = rootView.findViewById(R.id.tv_weathermanager_enter);
        managerSearchRoot = rootView.findViewById(R.id.rl_weathermanager_searchroot);
        cityListView = rootView.findViewById(R.id.lv_rl_weathermanager_selected);
        addLayout = rootView.findViewById(R.id.tv_weathermanager_addlayout);
        addText = rootView.findViewById(R.id.tv_weathermanager_add);
        // 城市搜索
        citySearchRoot = rootView.findViewById(R.id.rl_weathercity_searchroot);
        searchEdit = rootView.findViewById(R.id.ed_weathercity_search);
        titleIcon = rootView.findViewById(R.id.iv_weathercity_titleicon);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no adapter exists yet, so buildList sets the delete mode once it
        // creates one. Delete mode follows whether fine location permission is granted.
        if (adapter != null) {
            adapter.setDeleteMode(hasLocationPermission());
        }
        // Runs on every resume, so each return to the screen reloads the weather and rebuilds the
        // list.
        requestCityData();
    }

    public final void loadTowns() {
        // Replaces the towns with the saved list on each call; buildList reads only this field.
        towns = CityDataHelper.getSavedTowns();
    }

    /**
     * Returns false whenever the fragment is detached or its activity is finishing, whatever the
     * permission state.
     */
    public final boolean hasLocationPermission() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing()
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestCityData() {
        // Must run only while hosted by WeatherCityActivity, since this cast is unchecked.
        // ACTION_GET_CITY_ID yields the city id, if there is one.
        Object value = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_CITY_ID, null);
        // A missing, non-String or empty id falls through to the location load, so the screen
        // still shows location weather.
        if (value != null && value instanceof String) {
            String cityId = (String) value;
            if (!TextUtils.isEmpty(cityId)) {
                // 有城市id，按id加载天气
                WeatherApi.fetchWeather(cityId, new CityWeatherCallback(this));
            } else {
                // 加载定位天气
                WeatherManager.getInstance().loadWeather(BaseApplication.getContext()
                        , new LocationWeatherCallback(this));
            }
        } else {
            // 没有城市id，加载定位天气
            WeatherManager.getInstance().loadWeather(BaseApplication.getContext()
                    , new LocationWeatherCallback(this));
        }
    }

    /**
     * 加载定位天气
     */
    public final void loadLocationWeather() {
        // Called by CityWeatherCallback when loading by id fails or returns null, so the location
        // row falls back to the activity's copy.
        if (getActivity() != null && getActivity() instanceof WeatherCityActivity) {
            // ACTION_GET_WEATHER yields the activity's location weather. Any other result leaves the
            // field unchanged.
            Object value = ((WeatherCityActivity) getActivity()).handleAction(WeatherCityActivity.ACTION_GET_WEATHER, null);
            if (value != null && value instanceof WeatherBean) {
                locationWeather = (WeatherBean) value;
            }
        }
    }

    /**
     * Builds the rows afresh from locationWeather and towns, then binds them to the list and
     * rewires every button. The location row is always first. A saved town whose city id equals
     * the location city's id is left out; for example, location id X with saved ids X and Y gives
     * the rows location, Y. The listeners are new objects on each call and replace the earlier
     * ones.
     */
    public final void buildList() {
        // 定位天气
        List<WeatherBean> weatherBeanList = new ArrayList<>();
        // The stored bean itself is flagged, so its isLocation and isLoadWeather flags stay set on
        // locationWeather across builds.
        if (locationWeather != null) {
            // 加载了定位城市
            locationWeather.isLoadWeather = true; // 天气加载
            locationWeather.isLocation = true; // 标记为定位
            weatherBeanList.add(locationWeather);
        } else {
            // The placeholder is not kept in the field, so later builds do not reuse it. It has no
            // city, so it filters out no saved town.
            WeatherBean placeholder = new WeatherBean();
            // 还没有加载定位天气 占位
            placeholder.isLocation = true; // 标记为定位
            weatherBeanList.add(placeholder);
        }
        // 城市收藏列表
        if (towns != null && towns.size() > 0) {
            for (CityInfoBean.ProvincesBean.CitysBean.TownsBean townsBean : towns) {
                // A town is kept unless the location city has a non-empty id that matches it;
                // without a location bean or id, every saved town is listed.
                if (locationWeather == null || locationWeather.getCity() == null || TextUtils.isEmpty(locationWeather.getCity().getCityid())
                        || !locationWeather.getCity().getCityid().equals(townsBean.getCityid())) {
                    // 定位城市已经收藏 只显示一份 不然重复
                    WeatherBean weatherBean = new WeatherBean();
                    // Saved rows start unloaded, with only the city fields copied from the town
                    // and no weather values filled in here.
                    weatherBean.isLoadWeather = false; // 天气未加载
                    WeatherBean.CityBean cityBean = new WeatherBean.CityBean();
                    cityBean.setCityid(townsBean.getCityid());
                    cityBean.setTown(townsBean.getTown());
                    cityBean.setTown_en(townsBean.getTown_en());
                    cityBean.setCity(townsBean.getCityName());
                    cityBean.setProvince(townsBean.getProvinceName());
                    weatherBean.setCity(cityBean);
                    weatherBeanList.add(weatherBean);
                }
            }
        }
        // 初始化adapter
        if (adapter == null) {
            // This first list becomes the adapter's backing list, which later builds refill in
            // place.
            adapter = new CityListAdapter(weatherBeanList);
            cityListView.setAdapter(adapter);
        } else {
            // The adapter keeps its first list, so the reloaded rows replace that list's contents;
            // the adapter's edit and delete modes stay as they were.
            adapter.cities.clear();
            adapter.cities.addAll(weatherBeanList);
            adapter.notifyDataSetChanged();
        }

        // 点击城市 进入天气界面
        adapter.setItemToggleListener(new CityItemToggleListener(this));
        // 添加城市
        addLayout.setOnClickListener(new CityAddClickListener(this));
        // 搜索框
        searchEdit.setKeyListener(null);
        searchEdit.requestFocus(); // 强行请求获取焦点
        // Tapping the box sends ACTION_SEARCH to the host activity.
        searchEdit.setOnClickListener(new CitySearchClickListener(this));
        // 编辑模式
        editLayout.setOnClickListener(new EditModeClickListener(this));
        // 管理模式
        enterLayout.setOnClickListener(new ManageModeClickListener(this));

        // Applied on every build, so a change in permission shows once the list is rebuilt.
        boolean isLocationEnabled = hasLocationPermission();
        adapter.setDeleteMode(isLocationEnabled);
    }

    public static CityListAdapter getAdapter(CityManagerFragment fragment) {
        return fragment.adapter;
    }

    public static LinearLayout getBtnLayout(CityManagerFragment fragment) {
        return fragment.btnLayout;
    }

    public static RelativeLayout getEnterLayout(CityManagerFragment fragment) {
        return fragment.enterLayout;
    }

    /**
     * Static so that callbacks can check any fragment. It returns true only when the fragment is
     * added and its activity exists and is not finishing.
     */
    public static boolean isFragmentReady(Fragment fragment) {
        return fragment != null && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing() && fragment.isAdded();
    }

    /**
     * Returns its argument; it does not rebuild the list by itself.
     */
    public static WeatherBean setLocationWeather(CityManagerFragment fragment, WeatherBean weatherBean) {
        fragment.locationWeather = weatherBean;
        return weatherBean;
    }

    /**
     * These wrappers expose the instance steps to the callbacks, which call loadCityList before
     * rebuildList so that the new towns are shown.
     */
    public static void loadCityList(CityManagerFragment fragment) {
        fragment.loadTowns();
    }

    public static void rebuildList(CityManagerFragment fragment) {
        fragment.buildList();
    }

    public static void reloadLocation(CityManagerFragment fragment) {
        fragment.loadLocationWeather();
    }
}
