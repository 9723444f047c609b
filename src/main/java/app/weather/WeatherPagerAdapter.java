/*
 * Pager adapter over an ordered list of WeatherFragment2 pages keyed by city id. addPage appends
 * only cities not yet present. getItem passes each page its position through setOffsetY, and
 * getItemPosition compares getCurrentOffset with indexOfCity, so pages that moved or left the list
 * are reported as changed. removePages prunes pages whose cities are missing from a town list,
 * keeps one location page, and removes each pruned fragment from the FragmentManager immediately.
 */
package app.weather;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.special.weather.bean.CityInfoBean;

import app.screen.StringUtils;
import app.weather.prefs.WeatherCityPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeatherPagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;

    public List<WeatherFragment2> pages = new ArrayList<>();

    public WeatherPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void addPage(WeatherFragment2 page, String cityId) {
        if (page == null) {
            return;
        }
        // A null or empty id is compared as "", so at most one page with id "" is added. A page
        // whose city is already present is dropped without notice.
        String cid = "";
        if (!StringUtils.isEmpty(cityId)) {
            cid = cityId;
        }
        for (WeatherFragment2 saved : pages) {
            if (saved.getCityId().equals(cid)) {
                return;
            }
        }
        pages.add(page);
        
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the fragment object's hashCode, so they follow the fragment rather than
        // its position.
        return pages.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object != null && object instanceof WeatherFragment2) {
            WeatherFragment2 page = (WeatherFragment2) object;
            // Any page that is no longer listed, or whose offset differs from its city's current
            // index, gets POSITION_NONE, which makes the pager reposition or drop it.
            if (pages.contains(page) && page.getCurrentOffset() == indexOfCity(page.getCityId())) {
                return POSITION_UNCHANGED;
            }
        }

        return POSITION_NONE;
    }

    @Override
    public WeatherFragment2 getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position > pages.size() - 1) {
            return null;
        }
        WeatherFragment2 fragment = pages.get(position);
        if (fragment != null) {
            fragment.setOffsetY(position);
        }
        return pages.get(position);
    }

    public void removePages(List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> towns) {
        if (towns == null) {
            return;
        }
        if (pages == null || pages.size() <= 0) {
            return;
        }
        List<String> delete = new ArrayList<>();
        boolean hasEmpty = false;
        // First pass: pages with an empty id, the location city id or "CITY_LOCATION_ID_FLAG"
        // count as location pages, and each one after the first is marked. Other pages are marked
        // if towns is empty or no town has their id. For example, ids "", "A" and "B" with towns
        // holding only A mark just "B".
        String locationId = WeatherCityPrefs.getInstance().getLocationCityId();
        for (int i = 0; i < pages.size(); i++) {
            WeatherFragment2 fragment = pages.get(i);
            if (fragment != null) {
                String cityId = fragment.getCityId();
                if (TextUtils.isEmpty(cityId) || cityId.equals(locationId) || cityId.equals("CITY_LOCATION_ID_FLAG")) {
                    if (hasEmpty) {
                        delete.add(cityId);
                    }
                    hasEmpty = true;
                } else {
                    if (towns.size() <= 0) {
                        delete.add(cityId);
                    } else {
                        boolean exist = false;
                        for (CityInfoBean.ProvincesBean.CitysBean.TownsBean bean : towns) {
                            if (cityId.equals(bean.getCityid())) {
                                exist = true;
                            }
                        }
                        if (!exist) {
                            delete.add(cityId);
                        }
                    }
                }
            }
        }
        
        // Second pass: pages with an empty id are never removed, and the first page matching the
        // location id is kept even if marked. Each removal uses up one marked id, so two pages
        // sharing an id need two marks.
        boolean keepOne = false;
        Iterator<WeatherFragment2> it = pages.iterator();
        while (it.hasNext()) {
            WeatherFragment2 fragment = it.next();
            if (fragment != null && !TextUtils.isEmpty(fragment.getCityId())) {
                String cityId = fragment.getCityId();
                if (cityId.equals(locationId) && !keepOne) {
                    // 有且只允许有一个定位页面
                    keepOne = true;
                    continue;
                }
                if (delete.contains(cityId)) {
                    delete.remove(cityId);
                    it.remove();
                    removeFragment(fragment);
                }
            }
        }

    }

    public final void removeFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        // commitNow applies the removal before the method returns.
        ft.commitNow();
    }

    public int indexOfCity(String cityId) {
        if (pages != null && pages.size() > 0) {
            for (int i = 0; i < pages.size(); i++) {
                WeatherFragment2 fragment = pages.get(i);
                if (fragment != null) {
                    String id = fragment.getCityId();
                    if (!TextUtils.isEmpty(id) && id.equals(cityId)) {
                        return i;
                    }
                }
            }
        }
        // An unknown or empty id returns 0, the same as the first page.
        return  0;
    }
}
