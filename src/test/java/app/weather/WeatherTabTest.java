package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.special.home.HomeActivity;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.weather.city.CityDataHelper;
import app.weather.city.HotCityFragment;
import app.weather.prefs.WeatherCityPrefs;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {

    @Before
    public void setUp() throws Exception {
        TestWeatherServer.start();
        WeatherManager.instance = null;
    }

    static WeatherFragment openWeatherTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return (WeatherFragment) home.getCurrentFragment();
    }

    static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Location is allowed and on, and Shenzhen is a saved city: the device's location manager. */
    static LocationManager locatedWithShenzhenSaved() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CityInfoBean.ProvincesBean.CitysBean.TownsBean shenzhen = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
        shenzhen.setCityid("101280601");
        CityDataHelper.saveRecentTown(shenzhen, null);
        return locationManager;
    }

    /** The device gets a GPS fix in Panyu, Guangzhou. */
    static void fixInPanyu(LocationManager locationManager) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.95);
        fix.setLongitude(113.37);
        shadowOf(locationManager).simulateLocation(fix);
    }

    @Test
    public void locatedCityAndSavedCitiesShowTheirWeatherAndPullRefreshes() throws Exception {
        LocationManager locationManager = locatedWithShenzhenSaved();

        final WeatherFragment tab = openWeatherTab();
        final WeatherFragment2 located = tab.locationFragment;
        TestWeatherServer.await(() -> located.weatherBean != null && located.views.size() == 5);
        assertEquals("北京", tab.cityNameView.getText().toString());

        fixInPanyu(locationManager);
        TestWeatherServer.await(() -> "广州番禺".contentEquals(tab.cityNameView.getText()));
        assertEquals("101280102", WeatherCityPrefs.getInstance().getLocationCityId());
        assertEquals("19°", located.headerItem.tempView.getText().toString());
        assertEquals(2, tab.pagerAdapter.getCount());

        final long loaded = located.lastRefreshTime;
        touch(located.scrollView, MotionEvent.ACTION_DOWN, 100);
        touch(located.scrollView, MotionEvent.ACTION_MOVE, 300);
        touch(located.scrollView, MotionEvent.ACTION_MOVE, 400);
        touch(located.scrollView, MotionEvent.ACTION_UP, 400);
        assertTrue(located.headerItem.loading);
        TestWeatherServer.await(() -> located.lastRefreshTime > loaded && !located.headerItem.loading);

        tab.viewPager.setCurrentItem(1);
        final WeatherFragment2 saved = tab.pagerAdapter.getItem(1);
        TestWeatherServer.await(() -> saved.weatherBean != null);
        assertEquals("深圳", saved.weatherBean.getCity().getTown());
        assertEquals("广东深圳", tab.cityNameView.getText().toString());
    }

    @Test
    public void savedCityPageKeepsItsCityWhenTheDeviceGetsAFix() throws Exception {
        LocationManager locationManager = locatedWithShenzhenSaved();
        final WeatherFragment tab = openWeatherTab();
        tab.viewPager.setCurrentItem(1);
        final WeatherFragment2 saved = tab.pagerAdapter.getItem(1);
        TestWeatherServer.await(() -> saved.weatherBean != null && !saved.headerItem.loading);

        final long loaded = saved.lastRefreshTime;
        fixInPanyu(locationManager);
        TestWeatherServer.await(() -> saved.lastRefreshTime > loaded && !saved.headerItem.loading);
        assertEquals("101280601", saved.getCityId());
        assertEquals("深圳", saved.weatherBean.getCity().getTown());
    }

    @Test
    public void cityPickedInCityManagementGetsItsPageAndIsShown() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        final WeatherFragment tab = (WeatherFragment) home.getCurrentFragment();
        TestWeatherServer.await(() -> tab.locationFragment.weatherBean != null);
        tab.cityNameView.performClick();
        controller.pause().stop();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        final WeatherCityActivity cities = Robolectric.buildActivity(WeatherCityActivity.class, open).setup().get();
        TestWeatherServer.await(() -> cities.cityInfo != null);
        cities.handleAction(WeatherCityActivity.ACTION_SEARCH, null);
        shadowOf(Looper.getMainLooper()).idle();
        HotCityFragment search = (HotCityFragment) cities.getSupportFragmentManager().findFragmentById(R.id.fl_weathercity_content);
        search.searchEdit.setText("番禺");
        search.searchList.performItemClick(null, 0, 0);

        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        controller.restart().resume();
        assertEquals(2, tab.pagerAdapter.getCount());
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertEquals("101280102", tab.pagerAdapter.getItem(1).getCityId());
    }

    @Test
    public void weatherViewMadeAgainKeepsTheLocatedPageFirst() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final WeatherFragment tab = (WeatherFragment) home.getCurrentFragment();
        TestWeatherServer.await(() -> tab.locationFragment.weatherBean != null);
        // the tab's view goes and comes back while the fragment lives on, as when a pager drops the page
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertSame(tab.locationFragment, tab.pagerAdapter.getItem(0));
    }

    @Test
    public void serverErrorShowsTheErrorViewAndRetryLoadsTheCityOfTheAddress() throws Exception {
        TestWeatherServer.pointAt("http://127.0.0.1:1");
        final WeatherFragment tab = openWeatherTab();
        final WeatherFragment2 page = tab.locationFragment;
        TestWeatherServer.await(() -> page.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.scrollView.getVisibility());

        TestWeatherServer.start();
        page.retryButton.performClick();
        TestWeatherServer.await(() -> page.weatherBean != null);
        assertEquals(View.GONE, page.errorView.getVisibility());
        assertEquals("北京", tab.cityNameView.getText().toString());
    }
}
