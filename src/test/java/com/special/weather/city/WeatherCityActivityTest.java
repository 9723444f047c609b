package com.special.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.weather.city.CityDataHelper;
import app.weather.city.CityManagerFragment;
import app.weather.city.DistrictFragment;
import app.weather.city.HotCityFragment;
import weather.network.TestWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherCityActivityTest {

    ActivityController<WeatherCityActivity> controller;
    WeatherCityActivity activity;
    CityManagerFragment manager;

    @Before
    public void setUp() throws Exception {
        TestWeatherServer.start();
    }

    void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherCityActivity.class)
                .putExtra(WeatherCityActivity.KEY_CITY_ID, "101010100");
        controller = Robolectric.buildActivity(WeatherCityActivity.class, intent).setup();
        activity = controller.get();
        manager = (CityManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_weathercity_content);
        TestWeatherServer.await(() -> activity.cityInfo != null && manager.adapter != null);
    }

    HotCityFragment openSearch() throws Exception {
        manager.addLayout.performClick();
        TestWeatherServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_weathercity_content) instanceof HotCityFragment);
        return (HotCityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_weathercity_content);
    }

    CityInfoBean.ProvincesBean.CitysBean.TownsBean pickedTown() {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return WeatherCityActivity.getResultTown(WeatherCityActivity.REQUEST_CODE, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    }

    @Test
    public void searchFindsTownsByNameAndSavesThePickedOne() throws Exception {
        open();
        HotCityFragment search = openSearch();
        search.searchEdit.setText("纽约");
        assertEquals(View.GONE, search.searchList.getVisibility());
        search.searchEdit.setText(" 番 ");
        assertEquals(View.VISIBLE, search.searchList.getVisibility());
        assertEquals(1, search.searchAdapter.getCount());
        TextView row = (TextView) search.searchAdapter.getView(0, null, search.searchList);
        assertEquals("广东 广州 番禺", row.getText().toString());

        search.searchList.performItemClick(row, 0, 0);
        assertEquals("101280102", pickedTown().getCityid());
        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> saved = CityDataHelper.getSavedTowns();
        assertEquals(1, saved.size());
        assertEquals("广州", saved.get(0).getCityName());
        assertEquals("广东", saved.get(0).getProvinceName());
    }

    @Test
    public void hotCityShowsItsTownsAndSavedCitiesCanBeDeleted() throws Exception {
        CityInfoBean.ProvincesBean.CitysBean.TownsBean shenzhen = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
        shenzhen.setCityid("101280601");
        shenzhen.setTown("深圳");
        CityDataHelper.saveRecentTown(shenzhen, null);
        open();
        assertEquals(2, manager.adapter.getCount());
        manager.editLayout.performClick();
        View row = manager.adapter.getView(1, null, manager.cityListView);
        row.findViewById(R.id.iv_weathercityhotitem_delete).performClick();
        assertEquals(1, manager.adapter.getCount());
        assertEquals(0, CityDataHelper.getSavedTowns().size());

        HotCityFragment hot = openSearch();
        hot.hotCityGrid.performItemClick(null, 2, 2);
        TestWeatherServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_weathercity_content) instanceof DistrictFragment);
        DistrictFragment district = (DistrictFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_weathercity_content);
        assertEquals("广州", district.cityNameView.getText().toString());
        assertEquals(1, district.towns.size());
        district.districtGrid.performItemClick(null, 0, 0);
        CityInfoBean.ProvincesBean.CitysBean.TownsBean town = pickedTown();
        assertEquals("番禺", town.getTown());
        assertEquals("广州", town.getCityName());
    }

    @Test
    public void aSavedCityRowDrawnInTheLocationRowsViewHidesTheLocationPlaceholder() throws Exception {
        CityInfoBean.ProvincesBean.CitysBean.TownsBean shenzhen = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
        shenzhen.setCityid("101280601");
        shenzhen.setTown("深圳");
        CityDataHelper.saveRecentTown(shenzhen, null);
        open();
        View row = manager.adapter.getView(0, null, manager.cityListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_weathercityhotitem_location).getVisibility());
        manager.adapter.getView(1, row, manager.cityListView);
        assertEquals(View.GONE, row.findViewById(R.id.rl_weathercityhotitem_location).getVisibility());
    }

    @Test
    public void aTownSavedWhileAwayIsListedOnReturn() throws Exception {
        open();
        assertEquals(1, manager.adapter.getCount());
        CityInfoBean.ProvincesBean.CitysBean.TownsBean shenzhen = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
        shenzhen.setCityid("101280601");
        shenzhen.setTown("深圳");
        CityDataHelper.saveRecentTown(shenzhen, null);
        controller.pause().resume();
        TestWeatherServer.await(() -> manager.adapter.getCount() == 2);
    }
}
