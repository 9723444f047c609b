/*
 * Shows one city page of the weather screen inside a parent WeatherFragment. Its view holds a
 * WeatherScrollView with a header item, and loading starts the first time the page becomes
 * visible. loadWeather shows in-memory or cached data, then resolves a city id from device
 * coordinates, IP or the given id and requests fresh weather. The callback classes report back
 * through this fragment's public fields and methods. Later visits and pull-to-refresh go through
 * refreshWeather, which posts loadWeather again after a one-second delay when forced, after a
 * location change, or once an hour has passed.
 */
package app.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.background2.BackgroundThread2;
import app.screen.NetworkUtils;
import app.screen.StringUtils;
import app.weather.city.CityDataHelper;
import app.weather.prefs.WeatherCityPrefs;
import weather.network.WeatherApi;
import weather.shortcut.ReportHelper;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.item.WeatherHeaderItem;
import com.special.weather.view.WeatherScrollView;

import java.util.ArrayList;
import java.util.List;

public class WeatherFragment2 extends VisibilityAwareFragment {

    /**
     * Holds a color resource id: the initial one from onCreate, and later whatever
     * WeatherTips.getSkyColor returns. The parent's top bar gets it once the content is scrolled.
     */
    public int bgColor;
    public WeatherHeaderItem headerItem;
    public WeatherScrollView scrollView;
    public View errorView;
    public Button retryButton;
    /**
     * Content scroll position, set from outside this class. PullRefreshTouchListener and
     * applyWeatherTheme both read 0 as the top.
     */
    public int scrollY;
    public int offsetY;
    // 最小可滑动像素
    public int touchSlop;
    /**
     * Raw screen Y of the previous move and of ACTION_DOWN, kept by PullRefreshTouchListener; 0
     * means not yet set.
     */
    public float lastTouchY, touchStartY;
    /**
     * Last scrollY seen during a drag; it is reset to -1 on each ACTION_DOWN.
     */
    public int scrollState = -1;

    /**
     * Views handed to the scroll view. initHeader adds the header first, and HeaderUpdateListener
     * adds it again after each clear.
     */
    public List<View> views;

    /**
     * An empty id or CITY_LOCATION_ID_FLAG means the located city. In that case loadWeather
     * resolves an id from coordinates or IP.
     */
    public String cityId = "";
    /**
     * Last bean received from the network. refreshWeather shows it at once, and loadWeather reuses
     * it before the first load.
     */
    public WeatherBean weatherBean;

    /**
     * 刷新时间
     */
    public long lastRefreshTime = 0;
    /**
     * Coordinates as {longitude, latitude}, recorded by loadWeather and compared in refreshWeather
     * to detect movement.
     */
    public double[] lastLocation = new double[2];

    /**
     * The same Runnable is posted every time, so onInvisible can cancel a pending post with
     * removeCallbacks.
     */
    public Runnable refreshTask = new LoadWeatherTask(this);

    /**
     * Registered in getCurrentLocation when there is no last-known fix, and removed in onDestroy.
     */
    public LocationListener locationListener = new HandleLocationListener(this);

    /**
     * 刷新天气
     */
    public void refreshWeather(boolean force) {
        // With a bean, the theme and the parent are updated right away; without one, the parent's
        // top bar is set to GONE.
        if (weatherBean != null) {
            showWeatherInfo();
        } else {
            // 隐藏loading
            notifyParentStatus(View.GONE);
        }

        // Any change in coordinates forces a reload. The location page, as WeatherBeanCallback
        // tells it, also clears cityId so its city is located again; a picked city keeps its id.
        // A lost fix reads as {0,0}, so that also counts as a change.
        double[] lb = getCurrentLocation();
        if (lastLocation == null || lb == null || lastLocation.length != 2 || lb.length != 2
                || lastLocation[0] != lb[0] || lastLocation[1] != lb[1]) {
            // 坐标变化需要立即刷新
            lastRefreshTime = 0;
            if (StringUtils.isEmpty(cityId) || "CITY_LOCATION_ID_FLAG".equals(cityId)
                    || cityId.equals(WeatherCityPrefs.getInstance().getLocationCityId())) {
                cityId = "";
            }
        }

        // Example: with the last refresh 30 minutes ago and force false, nothing is posted; at 61
        // minutes, or with force true, loadWeather is posted. Only the unforced path starts the
        // header's loading state here, because a pull has already started it in
        // PullRefreshTouchListener.
        if (force || lastRefreshTime == 0
                || System.currentTimeMillis() - lastRefreshTime > 3600000L) {
            // 下拉刷新或者时间超过1小时
            if (!force) {
                if (headerItem != null) {
                    headerItem.startLoading();
                }
            }
            BackgroundThread2.postDelayed(refreshTask, 1000);
        }
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * 根据ip查询 获取默认的cityId
     */
    public final void fetchDefaultCity() {
        // Reached when loadWeather has no usable fix, and again when the coordinate lookup fails
        // in DefaultCityCallback.
        WeatherApi.fetchCityIdByIp(new CityIdCallback(this));
    }

    /**
     * 获取当前位置经纬度，如果为空就需要定位
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    public final double[] getCurrentLocation() {
        // Returns {longitude, latitude}. It stays {0,0} when the fragment is detached, without
        // fine-location permission, with no enabled provider, without a last-known fix, or when a
        // coordinate is negative.
        double[] lb = new double[2];
        if (getActivity() == null) {
            return lb;
        }

        if (ContextCompat
                .checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // 获取当前的经纬度
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            String locationProvider;
            // GPS is preferred over network when both providers are enabled.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                // 如果是GPS定位
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                // 如果是Network定位
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                return lb;
            }

            // 获取当前的位置对象
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                double lat = location.getLatitude(); // 纬度
                double lon = location.getLongitude(); // 经度
                // A fix with a negative latitude or longitude is dropped and reads as {0,0}, so
                // loadWeather then uses the IP lookup for it.
                if (lat >= 0 && lon >= 0) {
                    lb[0] = lon;
                    lb[1] = lat;
                }
            } else if (!StringUtils.isEmpty(locationProvider)) {
                // With no cached fix, updates are requested every 3 s or every 1 m of movement,
                // and this call still returns {0,0}.
                locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
            }
        }
        return lb;
    }

    public int getCurrentOffset() {
        return offsetY;
    }

    /**
     * Runs from onCreateView after views and scrollView exist; with no activity, headerItem stays
     * null.
     */
    public final void initHeader() {
        if (getActivity() == null) {
            return;
        }
        headerItem = new WeatherHeaderItem(getActivity());
        headerItem.prepare();

        views.add(headerItem);
        scrollView.setViews(views);
    }

    /**
     * Needs scrollView and retryButton, so it must run after onCreateView has found them.
     */
    public final void bindListeners() {
        scrollView.setOnScrollChangedListener(new ScrollStateListener(this));

        retryButton.setOnClickListener(new RetryClickListener(this));

        scrollView.setOnTouchListener(new PullRefreshTouchListener(this));
    }

    public final void loadWeather() {
        // On the first load (isLoadData false), the in-memory bean, or else the cache for cityId,
        // is shown at once, and the request below still runs. After the first load, or with
        // nothing to show, no network means the error view and no request.
        if (weatherBean != null && !isLoadData) {
            // 先从内存缓存中异步加载
            loadWeatherAsync(weatherBean);
        } else {
            WeatherBean cached = WeatherManager.getInstance().loadCachedWeather(cityId);
            if (cached != null && !isLoadData) {
                // 加载缓存的天气数据
                loadWeatherAsync(cached);
            } else if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
                // 网络异常
                showNetworkError();
                return;
            }
        }

        double[] lb = getCurrentLocation();
        // The coordinates recorded here are what refreshWeather compares against later.
        lastLocation = lb;
        ReportHelper.reportAction((byte) 5);

        // Trace: with cityId empty and a fix of {10.5, 20.5}, the city is looked up by
        // coordinates; with {0,0}, the IP lookup runs instead. Any other cityId skips the lookup
        // and fetches that city's weather.
        if (StringUtils.isEmpty(cityId) || "CITY_LOCATION_ID_FLAG".equals(cityId)) {
            //定位城市 或者查询上一次定位城市
            if (lb != null && lb.length == 2 && lb[0] > 0 && lb[1] > 0) {
                WeatherApi.fetchCityIdByLocation(String.valueOf(lb[0]), String.valueOf(lb[1]),
                        new DefaultCityCallback(this));
            } else if (StringUtils.isEmpty(cityId) || "CITY_LOCATION_ID_FLAG".equals(cityId)) {
                // 根据ip查询
                fetchDefaultCity();
            } else {
                //暂时使用上一次的城市
                requestWeather(cityId);
            }
        } else {
            // 指定城市
            requestWeather(cityId);
        }
    }

    /**
     * Requires weatherBean to be non-null; refreshWeather checks this before calling.
     */
    public final void showWeatherInfo() {
        notifyParentWeather(weatherBean);
        applyWeatherTheme(weatherBean.getSunrise(), weatherBean.getSunset(), weatherBean.getSkycon());
    }

    public final void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        notifyParentStatus(View.VISIBLE);
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    public final void showNetworkError() {
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread lets the network callbacks call this from any thread; a detached fragment
        // shows nothing.
        getActivity().runOnUiThread(new ShowResultRunnable(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // cityId is read from the arguments, which setCityId keeps up to date. The fragment
        // therefore keeps its city when it is created again from those arguments.
        if (args != null && args.containsKey("cityId")) {
            cityId = args.getString("cityId");
        }
        // The initial color resource, the same one applyWeatherTheme sends to the top bar when the
        // content is at the top.
        bgColor = R.color.wth_color_01000000;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wth_fragment_weather_city, container, false);
        scrollView = (WeatherScrollView) view.findViewById(R.id.weather_sv);
        errorView = view.findViewById(R.id.weather_error);
        retryButton = (Button) view.findViewById(R.id.weather_retry_click_layout);
        views = new ArrayList<>();
        // touchSlop is read before any touch arrives, because PullRefreshTouchListener compares
        // the pull distance with it.
        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        // Passing null tells the parent there is no weather yet, but only when this page is
        // visible.
        notifyParentWeather(null);
        setupHeader();
        bindListeners();
        // Until this is set, refreshIfVisible does nothing.
        isInitView = true;
        return view;
    }

    public final void setupHeader() {
        initHeader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Unregisters the listener that getCurrentLocation may have registered.
                locationManager.removeUpdates(locationListener);
            }
        }
        WeatherManager.getInstance().setContext(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page pauses the header, as onPause does.
        if (!isVisibleToUser) {
            if (headerItem != null) {
                headerItem.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerItem != null) {
            headerItem.pause();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        refreshIfVisible();
        if (headerItem != null) {
            headerItem.onShow();
        }
    }

    /**
     * 如果当前fragment可见，并且fragment视图完成初始化
     */
    public final void refreshIfVisible() {
        // The first visible pass loads weather. Later visits go through refreshWeather and its
        // one-hour rule. isLoadData is set right after the first load, so this branch runs once.
        if (isInitView && mIsVisible) {
            if (!isLoadData) {
                if (!headerItem.isPrepared()) {
                    headerItem.prepare();
                }
                loadWeather();
                isLoadData = true;
            } else {
                refreshWeather(false);
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Drops a pending delayed loadWeather so the hidden page does not reload.
        BackgroundThread2.removeCallbacks(refreshTask);
        if (headerItem != null) {
            headerItem.onHide();
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
        // Arguments are null before setArguments, as in newInstance, so only the field changes in
        // that case.
        if (getArguments() != null) {
            getArguments().putString("cityId", cityId);
        }
    }

    public final void notifyParentWeather(WeatherBean bean) {
        Fragment parentFragment = getParentFragment();
        // A page that is not visible sends no weather. notifyParentStatus and
        // notifyParentTopBarColor have no such check.
        if (parentFragment != null && parentFragment instanceof WeatherFragment && mIsVisible) {
            ((WeatherFragment) parentFragment).showWeather(bean);
        }
    }

    /**
     * 通知父Fragment设置布局可见性
     *
     * @param visibility
     */
    public final void notifyParentStatus(int visibility) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof WeatherFragment) {
            ((WeatherFragment) parentFragment).setTopBarVisibility(visibility);
        }
    }

    public final void notifyParentTopBarColor(int colorResId) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof WeatherFragment) {
            // 有效的背景色才处理
            if (colorResId != 0) {
                ((WeatherFragment) parentFragment).setTopBarColor(colorResId);
            }
        }
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public static WeatherFragment2 newInstance(int index, String cityId) {
        WeatherFragment2 fragment = new WeatherFragment2();
        // cityId goes into the field and into the arguments bundle.
        fragment.setCityId(cityId);
        Bundle args = new Bundle();
        args.putString("cityId", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    public final void requestWeather(String cityId) {
        // WeatherBeanCallback displays, saves and reports the result, or shows the error state.
        WeatherApi.fetchWeather(cityId, new WeatherBeanCallback(this));
    }

    public final void loadWeatherAsync(WeatherBean bean) {
        // The display is posted to the UI thread through WeatherBeanTask, so network and cache
        // callbacks can call this from any thread. A detached fragment or a null bean is ignored.
        if (getActivity() == null || bean == null) {
            return;
        }
        getActivity().runOnUiThread(new WeatherBeanTask(this, bean));
    }

    /**
     * 根据字符串设置页面的天气背景
     *
     * @param sunrise
     * @param sunset
     * @param skycon
     */
    public final void applyWeatherTheme(String sunrise, String sunset, String skycon) {
        // The header icon and the sky color both come from the same three strings, and bgColor is
        // also shared with WeatherManager.
        int res = WeatherTips.getDayIcon(sunrise, sunset, skycon);
        bgColor = WeatherTips.getSkyColor(sunrise, sunset, skycon);
        WeatherManager.getInstance().setBgColor(bgColor);
        if (headerItem != null) {
            headerItem.setBgRes(res);
        }

        // At scroll position 0 the top bar gets the fixed initial color resource; once the content
        // is scrolled, it takes the sky color.
        if (scrollY == 0) {
            notifyParentTopBarColor(R.color.wth_color_01000000);
        } else {
            notifyParentTopBarColor(bgColor);
        }
        notifyParentStatus(View.VISIBLE);
    }

    public final void selectCity(String cityId) {
        // An empty id leaves cityId unchanged, but it is still passed to removeSavedTown and to
        // the parent's onCityChanged.
        if (!TextUtils.isEmpty(cityId)) {
            setCityId(cityId);
        }
        CityDataHelper.removeSavedTown(cityId);

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof WeatherFragment) {
            ((WeatherFragment) parentFragment).onCityChanged(cityId);
        }
    }
}
