/*
 * Hosts the weather tab: a pager whose first page is a fixed location weather page and whose
 * further pages come from the saved city list, with a dot indicator, a city title bar and a
 * settings popup. onCreateView builds the pager and listeners, each onResume rebuilds city pages
 * from saved towns and selects the city returned by the city manager, and onPause records the
 * current page and drops that returned city. setTopBarColor, setTopBarVisibility, showWeather and
 * onCityChanged are entry points for other code to update the title bar and pages.
 */
package app.weather;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;
import com.special.weather.view.CircleDotView;

import app.screen.DisplayUtil;
import app.screen.StringUtils;
import app.weather.city.CityDataHelper;
import app.weather.prefs.WeatherCityPrefs;
import weather.router.WeatherRouter;
import weather.shortcut.ReportHelper;
import weather.shortcut.WeatherEventReporter;

import java.util.List;

/**
 * 天气主Fragment
 * 作为天气模块的容器Fragment，管理本地定位天气页和各城市天气页，根据城市数量动态更新。
 * 顶部栏显示当前城市，点击跳转到城市管理页。
 */
@Route(path = "/weather/NewWeatherFragment")
public class WeatherFragment extends LazyFragment implements View.OnClickListener {

    // ==================== 静态字段 ====================

    // 参数 Bundle 中城市ID的键名
    public static String cityIdKey = "weather_cityid";

    // ==================== 成员变量 ====================

    // 外部传入的来源标识
    public int fromSource;

    // WeatherManager 返回的非零值（当前未使用）
    public int colorRes;

    // 外部传入的城市ID（当前未使用）
    public String cityId;

    // 传给城市管理页的城市数据
    public CityInfoBean cityInfo;

    // 当前显示的天气数据
    public WeatherBean weather;

    // 顶部栏容器布局，用于状态栏适配
    public RelativeLayout cityLayout;

    // 状态栏占位View
    public View statusBarView;

    // 城市名称显示TextView
    public TextView cityNameView;

    // 添加城市按钮，打开城市管理页面
    public ImageView addCityButton;

    // ViewPager天气分页容器
    public ViewPager viewPager;

    // 底部圆点指示器，显示当前页面位置
    public CircleDotView dotView;

    // 设置按钮，点击显示弹出菜单
    public ImageView settingsButton;

    // ViewPager页面适配器（管理所有天气Fragment）
    public WeatherPagerAdapter pagerAdapter;

    // 本地定位天气Fragment（ViewPager第一页）
    public WeatherFragment2 locationFragment;

    // 传给城市管理页的城市ID
    public String selectedCityId;

    // 设置菜单弹出窗口（意见反馈/关于）
    public PopupWindow settingsPopup;

    // ViewPager当前选中的页面索引
    public int currentPos = 0;

    // 标记是否已通知过路由，避免重复调用
    public boolean locationRequested;

    // 从城市管理页返回的选中城市
    public CityInfoBean.ProvincesBean.CitysBean.TownsBean selectedTown;

    // 已保存的城市列表
    public List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> townList = null;

    // 最近一次选中的城市ID
    public String pendingCityId = "";

    /**
     * 获取底部圆点指示器实例。
     * 供 WeatherPageListener 在页面切换时更新圆点位置。
     *
     * @param fragment 天气Fragment实例
     * @return CircleDotView 实例
     */
    public static CircleDotView getDotView(WeatherFragment fragment) {
        // Static accessor used by WeatherPageListener; it is null until onCreateView has run.
        return fragment.dotView;
    }

    @Override
    public void onVisible() {
        // super.onVisible is the empty LazyFragment hook; because LazyFragment.onResume calls
        // onVisible, this report also fires on every resume before loadCities runs.
        super.onVisible();
        // 统计天气页可见事件
        ReportHelper.reportAction((byte)3);
    }

    // 接收城市管理页返回结果（通过startActivityForResult）
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The parsed town is only stored here; loadCities reads it on the next resume to select
        // that city, and onPause clears it so it applies once.
        super.onActivityResult(requestCode, resultCode, data);

        // 解析城市管理页返回的城市信息
        this.selectedTown = WeatherCityActivity.getResultTown(requestCode, resultCode, data);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局
        View v = inflater.inflate(R.layout.wth_fragment_new_weather, container, false);

        // 初始化视图组件
        this.viewPager = v.findViewById(R.id.weather_vp);
        this.dotView = v.findViewById(R.id.weather_dot);
        this.cityNameView = v.findViewById(R.id.weather_city);
        this.addCityButton = v.findViewById(R.id.weather_city_add);
        this.settingsButton = v.findViewById(R.id.weather_settings);
        this.cityLayout = v.findViewById(R.id.weather_city_layout);
        this.statusBarView = v.findViewById(R.id.status_bar);

        // Android 5.0+ 适配状态栏，顶部布局的上边距设为状态栏高度
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bar gets a top margin equal to the status bar height and the placeholder view is
            // sized to that height, so the bar sits below the status bar area; the cast requires
            // cityLayout's parent to be a RelativeLayout.
            int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cityLayout.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            this.cityLayout.setLayoutParams(layoutParams);
            this.statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }

        // 初始化ViewPager和适配器
        initPager();
        // 绑定事件监听器
        bindListeners();

        return v;
    }

    /**
     * 初始化 ViewPager 和适配器
     * 本地天气页始终作为第一页存在
     */
    public final void initPager() {
        // A new adapter is built on every view creation. The location page is made once per
        // fragment instance and is the first page of each adapter.
        this.pagerAdapter = new WeatherPagerAdapter(getChildFragmentManager());

        // 本地定位天气页作为ViewPager的第一页（固定位置）
        if(locationFragment == null) {
            locationFragment = WeatherFragment2.newInstance(fromSource, "CITY_LOCATION_ID_FLAG");
        }
        pagerAdapter.addPage(locationFragment, "CITY_LOCATION_ID_FLAG");

        this.viewPager.setAdapter(pagerAdapter);
    }

    // 刷新 ViewPager 的城市页
    public final void refreshPager() {
        // Unlike loadCities, no pages are added here: the adapter only reconciles against the
        // reloaded list, and the dot count follows the adapter whenever at least one town is
        // saved, otherwise it is set to 0. Nothing happens before initPager has created the
        // adapter.
        this.townList = CityDataHelper.getSavedTowns();
        if(pagerAdapter != null) {
            pagerAdapter.removePages(this.townList);
            pagerAdapter.notifyDataSetChanged();

            if(this.townList != null && this.townList.size() > 0) {
                this.dotView.setSize(pagerAdapter.getCount());
            } else {
                this.dotView.setSize(0);
            }
        }
    }

    // 显示设置弹出窗口
    public final void showSettingsPopup() {
        // A second tap while the popup is open does nothing; the popup also needs an attached
        // activity to inflate its layout.
        if(settingsPopup != null && settingsPopup.isShowing()) {
            return;
        }
        if(getActivity() == null) {
            return;
        }
        View popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.wth_weather_settings_pop, null, false);

        popupView.findViewById(R.id.weather_fb_layout).setOnClickListener(this);
        popupView.findViewById(R.id.weather_about_layout).setOnClickListener(this);

        // The window is created once and reused; outside-touchable and focusable let a tap outside
        // or the back key dismiss it.
        if(settingsPopup == null) {
            settingsPopup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            settingsPopup.setBackgroundDrawable(new ColorDrawable());
            settingsPopup.setOutsideTouchable(true);
            settingsPopup.setFocusable(true);
        }
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the content's natural width
        // before it is shown.
        settingsPopup.getContentView().measure(0, 0);
        int popupWidth = settingsPopup.getContentView().getMeasuredWidth();
        // A negative x offset right-aligns the popup with the button: a 48 px button and a 200 px
        // popup give -152, so both right edges line up.
        int startX = settingsButton.getWidth() - popupWidth;
        settingsPopup.showAsDropDown(settingsButton,startX, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreateView so it runs once the activity exists.
        requestLocation();
    }

    // 通知路由当前 Tab（只执行一次）
    public void requestLocation() {
        // The flag is never reset in this class, so even if the view is recreated the router is
        // notified once per fragment instance.
        if(!locationRequested) {
            locationRequested = true;
            WeatherRouter.getInstance().notifyTab(getActivity(), this.fromSource);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, so fromSource defaults to 0; it is
            // later passed to every WeatherFragment2 page created here.
            this.fromSource = bundle.getInt(":FROM");
            String id = bundle.getString(cityIdKey);
            if(!StringUtils.isEmpty(id)) {
                this.cityId = id;
            }
        }
        int savedBgColor = WeatherManager.getInstance().getBgColor();
        // Zero means no saved colour, in which case colorRes keeps its default.
        if(savedBgColor != 0) {
            this.colorRes = savedBgColor;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared WeatherManager when this fragment is destroyed, not when only its
        // view is.
        WeatherManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新加载城市列表
        loadCities();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 记录当前页，并清除城市管理页返回的城市
        if(this.viewPager != null) {
            // The saved index is what selectCity falls back to on the next resume when no city
            // came back from the city manager.
            this.currentPos = this.viewPager.getCurrentItem();
        }
        this.selectedTown = null;
    }

    /**
     * 加载城市列表到 ViewPager
     * 获取已保存的城市列表并更新适配器
     */
    public final void loadCities() {
        // 获取已保存的城市列表
        this.townList = CityDataHelper.getSavedTowns();
        // 从城市管理页返回的城市ID
        String currentCityId = this.selectedTown != null ? this.selectedTown.getCityid() : "";

        // With no saved list the method returns before touching the pager, so pages, dots and
        // selection keep their previous state.
        if(this.townList == null) {
            return;
        }

        // 为每个城市添加天气页到 ViewPager
        for(CityInfoBean.ProvincesBean.CitysBean.TownsBean town : this.townList) {
            String id = town.getCityid();
            // A new WeatherFragment2 is created for every saved town on each call, and the
            // removePages call that follows decides which pages remain; pagerAdapter and viewPager
            // exist here because onCreateView runs before onResume.
            pagerAdapter.addPage(WeatherFragment2.newInstance(this.fromSource, id), id);
        }

        // 按城市列表更新适配器
        pagerAdapter.removePages(townList);
        // After the adapter is told to refresh, the offscreen limit is set to the page count so
        // every page is kept alive once loaded.
        pagerAdapter.notifyDataSetChanged();

        // 设置 ViewPager 的预加载数量
        this.viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());

        // 更新底部圆点指示器
        if(this.pagerAdapter.getCount() > 1) {
            // Dots appear only with two or more pages: the location page alone gives a count of 1,
            // so the indicator is set to 0.
            this.dotView.setSize(this.pagerAdapter.getCount());
        } else {
            this.dotView.setSize(0);
        }

        // 选中当前城市页
        selectCity(currentCityId);
    }

    // 绑定事件监听器
    public final void bindListeners() {
        // 设置、城市相关按钮的点击监听
        this.settingsButton.setOnClickListener(this);
        this.cityNameView.setOnClickListener(this);
        this.addCityButton.setOnClickListener(this);
        // ViewPager 页面滑动监听（用于更新圆点显示）
        this.viewPager.addOnPageChangeListener(new WeatherPageListener(this));
    }

    // 切换到指定城市页
    public void selectCity(String cityId) {
        // 记录城市ID并查找其页面位置
        if(!StringUtils.isEmpty(cityId)) {
            // An empty id keeps currentPos from onPause, so resuming without a returned city goes
            // back to the last viewed page.
            this.pendingCityId = cityId;
            this.currentPos = this.pagerAdapter.indexOfCity(cityId);
        }
        // 尝试切换到目标页面
        try {
            // If setCurrentItem throws for the looked-up position, the pager falls back to the
            // first page.
            this.viewPager.setCurrentItem(currentPos);
        } catch (Exception e) {
            // 异常时回到第一页
            this.viewPager.setCurrentItem(0);
        }
    }

    // 设置顶部栏和状态栏的背景色
    public void setTopBarColor(int colorResId) {
        if(this.cityLayout != null) {
            // colorResId is a colour resource id, not a colour value; getResources requires the
            // fragment to be attached.
            this.cityLayout.setBackgroundColor(getResources().getColor(colorResId));
        }
        if(this.statusBarView != null) {
            this.statusBarView.setBackgroundColor(getResources().getColor(colorResId));
        }
    }

    // 设置顶部栏和状态栏的可见性
    public void setTopBarVisibility(int visibility) {
        if(this.cityLayout != null) {
            this.cityLayout.setVisibility(visibility);
        }
        if(this.statusBarView != null) {
            this.statusBarView.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View view) {
        // The settings button opens the popup; the city name and add button both open the city
        // manager; the two popup rows open feedback and about, then close the popup.
        if(view.getId() == R.id.weather_settings) {
            showSettingsPopup();
        } else if(view.getId() == R.id.weather_city_add || view.getId() == R.id.weather_city) {
            if(getActivity() == null) {
                return;
            }

            // 未指定城市时使用定位城市
            String targetCityId = selectedCityId;
            // With no city chosen through onCityChanged, the saved location city id is passed
            // instead.
            if(StringUtils.isEmpty(selectedCityId)) {
                targetCityId = WeatherCityPrefs.getInstance().getLocationCityId();
            }

            // 启动城市管理页面
            WeatherCityActivity.start(this, cityInfo, weather, targetCityId);
            // 统计城市管理按钮点击
            WeatherEventReporter.report((byte)2, (byte)1);
            ReportHelper.report((byte)2, (byte)1);
        } else if(view.getId() == R.id.weather_fb_layout) {
            if (getActivity() == null) {
                return;
            }

            WeatherRouter.getInstance().openFeedback();
            // 关闭设置弹出窗口
            if(settingsPopup != null) {
                settingsPopup.dismiss();
            }
        }else if(view.getId() == R.id.weather_about_layout){
            if (getActivity() == null) {
                return;
            }
            WeatherRouter.getInstance().openAbout();
            if(settingsPopup != null) {
                settingsPopup.dismiss();
            }
        }
    }

    public void showWeather(WeatherBean weather) {
        this.weather = weather;

        // A null bean clears the title rather than keeping the previous city's name.
        if(weather == null) {
            cityNameView.setText("");
        } else {
            cityNameView.setText(WeatherTips.getLocationName(weather.getCity()));
        }
    }

    // 记录城市ID并刷新城市页
    public void onCityChanged(String lcid) {
        // The id is kept for the city manager launched from onClick.
        this.selectedCityId = lcid;
        refreshPager();
    }


    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public Drawable getNormalIcon() {
        // Icons and title load through the application context, so they do not depend on the
        // fragment being attached.
        return ResourcesCompat.getDrawable(
                BaseApplication.getContext().getResources(),
                R.drawable.wth_icon_weather_main_tab_weather,
                BaseApplication.getContext().getTheme()
        );
    }

    @Override
    public Drawable getSelectedIcon() {
        return ResourcesCompat.getDrawable(
                BaseApplication.getContext().getResources(),
                R.drawable.wth_icon_weather_main_tab_weather_selected,
                BaseApplication.getContext().getTheme()
        );
    }

    @Override
    public void setSelected(boolean selected) {
        // 卡片被选中时的回调，当前不做特殊处理
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.wth_weather);
    }
}
