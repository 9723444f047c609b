/*
 * Turns a tap on a city row into an action on the hosting WeatherCityActivity, choosing between
 * the location row and a saved city. Taps are ignored while the adapter is missing or in edit
 * mode. Nothing is sent when the fragment is not hosted by that activity.
 */
package app.weather.city;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

import e.p.G.b.citymanage.CityListAdapter;

/**
 * 城市列表切换
 */
public class CityItemToggleListener implements CityListAdapter.OnItemToggleListener {

    /**
     * The adapter is read through this fragment on each tap, so the tap always uses the adapter
     * that exists at that moment.
     */
    public final CityManagerFragment fragment;

    public CityItemToggleListener(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Location rows send ACTION_SELECT_LOCATION. Other rows build a town from the row's city and
     * send it with ACTION_SELECT_TOWN.
     */
    @Override
    public void onItemToggled(int position, boolean isLocation) {
        // 进入编辑模式，点击不进天气界面
        if (CityManagerFragment.getAdapter(fragment) == null || CityManagerFragment.getAdapter(fragment).isEditMode()) {
            return;
        }
        if (isLocation) {
            // 定位城市
            if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
                ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SELECT_LOCATION, null);
            }
        } else {
            // 已选城市
            Object item = CityManagerFragment.getAdapter(fragment).getItem(position);
            // A row that is not a WeatherBean, or that has no city, is skipped without any action.
            if (!(item instanceof WeatherBean)) return;
            WeatherBean bean = (WeatherBean) item;
            WeatherBean.CityBean cityBean = bean.getCity();
            if (cityBean == null) return;
            // Copies the row's city fields into a new town, so the activity receives the same type
            // that the city list uses; the row's weather data is not carried over.
            CityInfoBean.ProvincesBean.CitysBean.TownsBean townsBean = new CityInfoBean.ProvincesBean.CitysBean.TownsBean();
            townsBean.setTown(cityBean.getTown());
            townsBean.setTown_en(cityBean.getTown_en());
            townsBean.setCityid(cityBean.getCityid());
            townsBean.setCityName(cityBean.getCity());
            townsBean.setProvinceName(cityBean.getProvince());
            if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
                ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SELECT_TOWN, townsBean);
            }
        }
    }
}
