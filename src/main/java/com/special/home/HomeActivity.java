package com.special.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.common.interfaces.news.INewsService;
import com.special.home.tabviewpager.TabView;

import app.home.HomeLaunchTask;
import app.router.HomeRouter;
import app.screen.StatusBarUtil;
import e.p.m.tabviewpager.TabPagerAdapter;
import e.p.m.tabviewpager.TabViewController;
import e.p.m.wallpaper.LiveWallpaperManager;

/**
 * The home screen: a pager of tab pages (weather, concerned cities, home cards, news) under a tab bar.
 * Each page is looked up by its route, so a page whose module is missing is left out.
 */
@Route(path = "/home/HomeActivity")
public class HomeActivity extends FragmentActivity {
    /**
     * The home screen still created and not destroyed, and whether it is in front.
     */
    public static HomeActivity activeInstance;
    public static boolean visible;

    public TabView tabView;
    public ViewPager viewPager;
    public TabViewController tabController;
    public TabPagerAdapter adapter;
    public final LiveWallpaperManager wallpaperManager = new LiveWallpaperManager();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        setContentView(R.layout.activity_home);
        tabView = findViewById(R.id.home_tab_view);
        viewPager = findViewById(R.id.home_view_pager);
        tabController = new TabViewController(tabView, viewPager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        addPage(ARouter.getInstance().build("/weather/NewWeatherFragment")
                .withString("weather_cityid", getIntent().getStringExtra("weather_cityid")).navigation());
        addPage(ARouter.getInstance().build("/weather/ConcernWeatherFragment").navigation());
        addPage(ARouter.getInstance().build("/home/MainFragment").navigation());
        INewsService news = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();
        addPage(news == null ? null : news.createFragment());
        tabController.setAdapter(adapter);
        tabController.selectPageFromIntent(getIntent());
        // the junk pre-scan of the home's start (/clean/service)
        new HomeLaunchTask(this).run();
    }

    public final void addPage(Object page) {
        if (page instanceof Fragment) {
            adapter.addFragment((Fragment) page);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        tabController.selectPageFromIntent(intent);
        // a city asked for goes to the weather page
        String cityId = intent.getStringExtra("weather_cityid");
        int weather = adapter.findPositionOfType(1);
        if (cityId != null && weather >= 0) {
            HomeRouter.getInstance().showWeather(adapter.getItem(weather), cityId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    protected void onDestroy() {
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wallpaperManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the page whose fragment class has the given name.
     */
    public void openPage(String className) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getClass().getName().equals(className)) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    public Fragment getCurrentFragment() {
        return adapter == null ? null : adapter.getItem(viewPager.getCurrentItem());
    }

    public void refreshTabs() {
        tabView.refresh();
    }

    /**
     * The main guide waits for the live wallpaper request, which answers it when done.
     */
    public void setGuideCallback(LiveWallpaperManager.WallpaperCallback callback) {
        wallpaperManager.requestWithCallback(this, callback);
    }

    public boolean isHomeTabShowing() {
        return tabController.getPageType() == 3;
    }

    public void setStatusBarColor(int colorRes) {
        StatusBarUtil.setStatusBarRes(this, null, colorRes);
    }
}
