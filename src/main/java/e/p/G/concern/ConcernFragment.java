/*
 * Builds the concern tab: an advice card for the current city and a list of followed cities.
 * onCreate reads the stored location city id. Each time the tab becomes visible, refreshWeather
 * shows the error panel when offline; otherwise it loads weather once, either for that id or
 * through WeatherManager. Either result callback stores the bean as locationWeather and calls
 * updateCityList, which rebuilds the list with the location entry first, wires item clicks and
 * fills the card. onResume rebuilds the list from the saved towns once the adapter exists. The
 * retry button shows the content again and reruns refreshWeather.
 */
package e.p.G.concern;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;

import app.screen.DisplayUtil;
import app.screen.NetworkUtils;
import app.weather.LazyFragment;
import app.weather.WeatherManager;
import app.weather.city.CityDataHelper;
import app.weather.prefs.WeatherCityPrefs;
import weather.network.WeatherApi;
import weather.shortcut.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页面。
 *
 * <p>显示当前城市天气概览 + 关注城市列表。</p>
 */
@Route(path = "/weather/ConcernWeatherFragment")
public class ConcernFragment extends LazyFragment {

    public RelativeLayout titleRoot;
    public TextView titleView;

    /**
     * Each card section (dress, trip, tips, air) has a layout, an icon, a title and a message
     * view. Only the message views are written, by updateLocationCard.
     */
    public LinearLayout dressLayout;
    public ImageView dressIcon;
    public TextView dressTitleView;
    public TextView dressMsgView;

    public LinearLayout tripLayout;
    public ImageView tripIcon;
    public TextView tripTitleView;
    public TextView tripMsgView;

    public LinearLayout tipsLayout;
    public ImageView tipsIcon;
    public TextView tipsTitleView;
    public TextView tipsMsgView;

    public LinearLayout airLayout;
    public ImageView airIcon;
    public TextView airTitleView;
    public TextView airMsgView;

    // 空状态视图
    public View errorView;
    public Button retryButton;
    /**
     * Holds the weather content. It is swapped with errorView by showErrorView and
     * showWeatherContent.
     */
    public ScrollView weatherScrollView;

    // 列表内容
    public ListView cityListView;
    /**
     * Created and attached on the first updateCityList call. Until then refreshCityList does
     * nothing.
     */
    public WeatherConcernAdapter cityAdapter;

    /**
     * Read once in onCreate. When it is null or empty, refreshWeather takes the WeatherManager
     * path instead of fetching by id.
     */
    public String cityId;

    /**
     * Latest bean from either load callback. When set, it heads the city list, and any saved town
     * with the same city id is left out of the list.
     */
    public WeatherBean locationWeather;

    @Override
    public Drawable getNormalIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.wth_icon_weather_main_tab_guide, BaseApplication.getContext().getTheme());
    }

    @Override
    public Drawable getSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.wth_icon_weather_main_tab_guide_selected, BaseApplication.getContext().getTheme());
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onVisible() {
        // The load is attempted every time the tab becomes visible; the guards in refreshWeather
        // decide whether anything is requested.
        super.onVisible();
        refreshWeather();
        ReportHelper.reportAction((byte) 8);
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.wth_weather_concern);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The location city id is read only here, when the fragment is created.
        this.cityId = WeatherCityPrefs.getInstance().getLocationCityId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wth_fragment_weather_concern, container, false);
        // Must run before bindRetryButton, which uses the retryButton looked up in bindViews.
        bindViews(root);
        bindRetryButton();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the saved towns on every resume. This does nothing before the
        // first successful load has created the adapter.
        refreshCityList();
    }

    public final void bindViews(View root) {
        cityListView = root.findViewById(R.id.lv_weatherconcern_attentionlist);

        titleRoot = root.findViewById(R.id.rl_weatherconcern_titleroot);
        titleView = root.findViewById(R.id.tv_weatherconcern_title);
        dressLayout = root.findViewById(R.id.ll_weatherconcern_dressed);
        dressIcon = root.findViewById(R.id.iv_weatherconcern_dreicon);
        dressTitleView = root.findViewById(R.id.iv_weatherconcern_dretitle);
        dressMsgView = root.findViewById(R.id.iv_weatherconcern_dremsg);

        tripLayout = root.findViewById(R.id.ll_weatherconcern_trip);
        tripIcon = root.findViewById(R.id.iv_weatherconcern_tripicon);
        tripTitleView = root.findViewById(R.id.iv_weatherconcern_triptitle);
        tripMsgView = root.findViewById(R.id.iv_weatherconcern_tripmsg);

        tipsLayout = root.findViewById(R.id.ll_weatherconcern_tips);
        tipsIcon = root.findViewById(R.id.iv_weatherconcern_tipsicon);
        tipsTitleView = root.findViewById(R.id.iv_weatherconcern_tipstitle);
        tipsMsgView = root.findViewById(R.id.iv_weatherconcern_tipsmsg);

        airLayout = root.findViewById(R.id.ll_weatherconcern_air);
        airIcon = root.findViewById(R.id.iv_weatherconcern_airicon);
        airTitleView = root.findViewById(R.id.iv_weatherconcern_airtitle);
        airMsgView = root.findViewById(R.id.iv_weatherconcern_airsmsg);

        weatherScrollView = root.findViewById(R.id.weather_sv);
        errorView = root.findViewById(R.id.weather_error);
        retryButton = root.findViewById(R.id.weather_retry_click_layout);

        // On API 21 and above, the status bar spacer view gets full width and the status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View statusBar = root.findViewById(R.id.status_bar);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getStatusBarHeight(getContext())));
        }

        // refreshWeather does nothing, not even the offline check, until this flag is set.
        isInitView = true;
    }

    public final void bindRetryButton() {
        retryButton.setOnClickListener(new ConcernRefreshClickListener(this));
    }

    public final void refreshWeather() {
        // The offline check runs before the isLoadData guard, so the error view shows on every
        // visit while offline. It is skipped when the views are not bound or there is no activity.
        if (isInitView && getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
            showErrorView();
            return;
        }

        // Loads at most once: views must be bound and isLoadData false. isLoadData is set before
        // the request, so later calls return early whatever the result.
        if (!isInitView || isLoadData) {
            return;
        }
        isLoadData = true;

        // A null or empty cityId means no location id is stored, so weather comes from
        // WeatherManager; otherwise it is fetched for that id.
        if (TextUtils.isEmpty(cityId)) {
            requestLocationWeather();
        } else {
            requestCityWeather(cityId);
        }

    }

    /**
     * Hides the weather content behind the error panel; showWeatherContent does the reverse.
     */
    public final void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        weatherScrollView.setVisibility(View.GONE);
    }


    public final void showWeatherContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        weatherScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The result goes to ConcernRetryCallback, which handles it the same way
     * ConcernWeatherCallback does.
     */
    public final void requestLocationWeather() {
        WeatherManager.getInstance().loadWeather(BaseApplication.getContext(), new ConcernRetryCallback(this));
    }

    /**
     * 刷新关注城市列表。
     */
    public void refreshCityList() {
        // Does nothing until updateCityList has created the adapter.
        if (cityAdapter != null) {
            List<WeatherBean> weatherBeans = buildCityList();
            cityAdapter.setCities(weatherBeans);
        }
    }

    public final void requestCityWeather(String cityId) {
        WeatherApi.fetchWeather(cityId, new ConcernWeatherCallback(this));
    }

    /**
     * 更新当前城市概览卡片（穿衣、出行、天气大事、空气质量）。
     */
    public final void updateLocationCard() {
        // Returns without touching the card until some weather has arrived. All four messages come
        // from WeatherAdvice for the same bean.
        if (locationWeather == null) {
            return;
        }

        String dressedMsg = WeatherAdvice.getTemperatureTip(locationWeather);
        String tripMsg = WeatherAdvice.getRainSnowTip(locationWeather);
        String tipsMsg = WeatherAdvice.getTomorrowTempTip(locationWeather);
        String airMsg = WeatherAdvice.getAirQualityTip(locationWeather);

        dressMsgView.setText(dressedMsg);
        tripMsgView.setText(tripMsg);
        tipsMsgView.setText(tipsMsg);
        airMsgView.setText(airMsg);
    }

    /**
     * 更新关注城市列表并绑定点击事件。
     */
    public void updateCityList() {
        final List<WeatherBean> cities = buildCityList();
        // The adapter is created and attached only on the first call; later calls only replace its
        // data. This method uses cityListView and the card views, so bindViews must have run
        // first.
        if (cityAdapter == null) {
            cityAdapter = new WeatherConcernAdapter();
            cityListView.setAdapter(cityAdapter);
        }
        cityAdapter.setCities(cities);

        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        updateLocationCard();
    }

    /**
     * 构建关注城市列表（定位城市 + 手动添加的城市）。
     */
    public final List<WeatherBean> buildCityList() {
        // For example, saved towns A, B, C with locationWeather for B give [B (location), A, C].
        // Without locationWeather they give [A, B, C], each a new bean that is not loaded.
        List<WeatherBean> beans = new ArrayList<>();
        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> townsBeans = CityDataHelper.getSavedTowns();

        if (townsBeans != null && townsBeans.size() > 0) {
            for (CityInfoBean.ProvincesBean.CitysBean.TownsBean bean : townsBeans) {
                // 匹配到本地城市
                if (null != locationWeather && locationWeather.getCity() != null
                        && !TextUtils.isEmpty(locationWeather.getCity().getCityid())) {
                    if (locationWeather.getCity().getCityid().equals(bean.getCityid())) {
                        continue;
                    }
                }


                WeatherBean weatherBean = new WeatherBean();
                // Saved towns get new beans that hold only city details copied from the TownsBean,
                // with no weather data.
                weatherBean.isLoadWeather = false;

                WeatherBean.CityBean cityBean = new WeatherBean.CityBean();
                cityBean.setCityid(bean.getCityid());
                cityBean.setTown(bean.getTown());
                cityBean.setTown_en(bean.getTown_en());
                cityBean.setProvince(bean.getProvinceName());
                cityBean.setCity(bean.getCityName());
                weatherBean.setCity(cityBean);

                beans.add(weatherBean);
            }
        }

        // 有本地位置，添加到关注列表头部
        if (null != locationWeather) {
            // The flags are set on the shared locationWeather bean itself, so they stay set after
            // this call.
            locationWeather.isLoadWeather = true;
            locationWeather.isLocation = true;
            beans.add(0, locationWeather);
        }

        return beans;
    }

    /**
     * Stores the bean as the location weather and returns it unchanged.
     */
    public static WeatherBean setLocationWeather(ConcernFragment fragment, WeatherBean weatherBean) {
        fragment.locationWeather = weatherBean;
        return weatherBean;
    }

    public static void refreshWeatherViews(ConcernFragment fragment) {
        fragment.showWeatherContent();
    }

    /**
     * refreshWeather sends a request only while isLoadData is false; otherwise this call only
     * repeats the offline check.
     */
    public static void retryLoad(ConcernFragment fragment) {
        fragment.refreshWeather();
    }

    public static WeatherConcernAdapter getCityAdapter(ConcernFragment fragment) {
        return fragment.cityAdapter;
    }

    /**
     * True only when the fragment exists, has an activity that is not finishing, and is added. The
     * load callbacks check this before touching any views.
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        return fragment != null && fragment.getActivity() != null &&
                !fragment.getActivity().isFinishing() && fragment.isAdded();
    }
}
