package com.special.weather.city;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;

import app.weather.city.CityDataHelper;
import app.weather.city.CityInfoResultCallback;
import app.weather.city.CityManageClickListener;
import app.weather.city.CityManagerFragment;
import app.weather.city.DistrictFragment;
import app.weather.city.HotCityFragment;

/**
 * City management, opened from the weather tab's city button: the saved cities (CityManagerFragment),
 * the hot cities and the search (HotCityFragment), and a city's towns (DistrictFragment). The
 * fragments talk to it through handleAction; a picked town is saved and handed back as the result.
 */
public class WeatherCityActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {

    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_LOCATION = 1002;
    public static final String KEY_CITY_INFO = "weather_city_info";
    public static final String KEY_WEATHER = "weather_bean";
    public static final String KEY_CITY_ID = "weather_cityid";
    public static final String KEY_TOWN = "weather_town";

    /** Action codes of handleAction. */
    public static final int ACTION_SEARCH = 1;
    public static final int ACTION_TITLE = 2;
    public static final int ACTION_SHOW_CITY = 3;
    public static final int ACTION_GET_CITY_INFO = 4;
    public static final int ACTION_GET_CITY = 5;
    public static final int ACTION_SELECT_TOWN = 6;
    public static final int ACTION_GET_WEATHER = 7;
    public static final int ACTION_ENABLE_LOCATION = 9;
    public static final int ACTION_GET_CITY_ID = 10;
    public static final int ACTION_GET_ENTRANCE = 11;
    public static final int ACTION_SELECT_LOCATION = 12;

    /** Entrances of the hot city page: 1 asks to turn location on, 2 opens the search. */
    public static final int ENTRANCE_LOCATION = 1;
    public static final int ENTRANCE_SEARCH = 2;

    public CityInfoBean cityInfo;
    public WeatherBean weather;
    public String cityId;
    public int entrance;
    public CityInfoBean.ProvincesBean.CitysBean selectedCity;
    public HotCityFragment hotCityFragment;
    public TextView titleView;

    public static void start(Fragment fragment, CityInfoBean cityInfo, WeatherBean weather, String cityId) {
        Intent intent = new Intent(fragment.getActivity(), WeatherCityActivity.class);
        intent.putExtra(KEY_CITY_INFO, cityInfo);
        intent.putExtra(KEY_WEATHER, weather);
        intent.putExtra(KEY_CITY_ID, cityId);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The town picked here, or null when the result is another screen's or nothing was picked.
     */
    public static CityInfoBean.ProvincesBean.CitysBean.TownsBean getResultTown(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return null;
        }
        return (CityInfoBean.ProvincesBean.CitysBean.TownsBean) data.getSerializableExtra(KEY_TOWN);
    }

    public static void setCityInfo(WeatherCityActivity activity, CityInfoBean cityInfo) {
        activity.cityInfo = cityInfo;
    }

    public static CityInfoBean getCityInfo(WeatherCityActivity activity) {
        return activity.cityInfo;
    }

    /**
     * The hot city page while it is shown, which searches the city list.
     */
    public static HotCityFragment getCityInfoReceiver(WeatherCityActivity activity) {
        HotCityFragment fragment = activity.hotCityFragment;
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    public static void handleClick(WeatherCityActivity activity) {
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wth_activity_weather_city);
        titleView = findViewById(R.id.tv_weathercity_title);
        findViewById(R.id.iv_weathercity_back).setOnClickListener(new CityManageClickListener(this));
        Intent intent = getIntent();
        cityInfo = (CityInfoBean) intent.getSerializableExtra(KEY_CITY_INFO);
        weather = (WeatherBean) intent.getSerializableExtra(KEY_WEATHER);
        cityId = intent.getStringExtra(KEY_CITY_ID);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_weathercity_content, CityManagerFragment.newInstance())
                    .commit();
        }
        if (cityInfo == null) {
            CityDataHelper.fetchCityInfo(new CityInfoResultCallback(this));
        }
    }

    public Object handleAction(int action, Object arg) {
        switch (action) {
            case ACTION_SEARCH:
                entrance = hasLocationPermission() ? ENTRANCE_SEARCH : ENTRANCE_LOCATION;
                hotCityFragment = HotCityFragment.newInstance();
                showPage(hotCityFragment);
                titleView.setText(R.string.wth_city_add);
                return null;
            case ACTION_TITLE:
                titleView.setText(String.valueOf(arg));
                return null;
            case ACTION_SHOW_CITY:
                selectedCity = (CityInfoBean.ProvincesBean.CitysBean) arg;
                showPage(DistrictFragment.newInstance());
                return null;
            case ACTION_GET_CITY_INFO:
                return cityInfo;
            case ACTION_GET_CITY:
                return selectedCity;
            case ACTION_SELECT_TOWN:
                CityInfoBean.ProvincesBean.CitysBean.TownsBean town = (CityInfoBean.ProvincesBean.CitysBean.TownsBean) arg;
                CityDataHelper.saveRecentTown(town, weather);
                finishWithTown(town);
                return null;
            case ACTION_GET_WEATHER:
                return weather;
            case ACTION_ENABLE_LOCATION:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                return null;
            case ACTION_GET_CITY_ID:
                return cityId;
            case ACTION_GET_ENTRANCE:
                return entrance;
            case ACTION_SELECT_LOCATION:
                // The located city is the weather tab's first page and is not saved.
                CityInfoBean.ProvincesBean.CitysBean.TownsBean location = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
                location.setCityid(weather != null && weather.getCity() != null ? weather.getCity().getCityid() : cityId);
                finishWithTown(location);
                return null;
            default:
                return null;
        }
    }

    public final void showPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_weathercity_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    public final void finishWithTown(CityInfoBean.ProvincesBean.CitysBean.TownsBean town) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_TOWN, town));
        finish();
    }

    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HotCityFragment fragment = getCityInfoReceiver(this);
        if (requestCode == REQUEST_LOCATION && hasLocationPermission() && fragment != null) {
            // Builds the hot city page again, which now shows the located city.
            entrance = ENTRANCE_SEARCH;
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            titleView.setText(R.string.wth_city_manage);
            hotCityFragment = null;
        }
    }
}
