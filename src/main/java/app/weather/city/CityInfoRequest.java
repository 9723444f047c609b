/*
 * Post-processes a city list before passing it on. For four province names, the towns of all their
 * cities are merged into the first city, which then becomes the province's only city. An error, a
 * null result or an empty province list instead falls back to CityDataHelper.loadCityInfo with the
 * same outer callback.
 */
package app.weather.city;

import android.text.TextUtils;

import com.special.weather.bean.CityInfoBean;

import app.evmetor.result.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息回调，合并直辖市的区县
 */
public final class CityInfoRequest implements ResultCallback<CityInfoBean> {
    public final ResultCallback callback;

    public CityInfoRequest(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        CityDataHelper.loadCityInfo(callback);
    }

    @Override
    public void onSuccess(CityInfoBean data) {
        if (data == null) {
            CityDataHelper.loadCityInfo(callback);
            return;
        }
        List<CityInfoBean.ProvincesBean> provinces = data.getProvinces();
        if (provinces == null || provinces.size() <= 0) {
            CityDataHelper.loadCityInfo(callback);
            return;
        }
        for (CityInfoBean.ProvincesBean province : provinces) {
            String provinceName = province.getProvince();
            if (!TextUtils.isEmpty(provinceName)) {
                // 直辖市：所有区县合并到第一个城市下
                if ("北京".equals(provinceName)
                        || "上海".equals(provinceName)
                        || "天津".equals(provinceName)
                        || "重庆".equals(provinceName)) {
                    List<CityInfoBean.ProvincesBean.CitysBean> citysBeans = province.getCitys();
                    if (citysBeans != null && citysBeans.size() > 0) {
                        // The towns are collected before the first city's list is touched, because
                        // that list is cleared below; for example, city A with towns a1 and a2 and
                        // city B with town b1 yield a1, a2, b1.
                        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> townsList = new ArrayList<>();
                        for (CityInfoBean.ProvincesBean.CitysBean citysBean : citysBeans) {
                            List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> townsBeans = citysBean.getTowns();
                            if (townsBeans != null && townsBeans.size() > 0) {
                                townsList.addAll(townsBeans);
                            }
                        }
                        // The first city keeps its own fields and receives every collected town. A
                        // null town list is replaced, and an existing one is refilled in place.
                        CityInfoBean.ProvincesBean.CitysBean citysBean = citysBeans.get(0);
                        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> townsBeanList = citysBean.getTowns();
                        if (townsBeanList == null) {
                            citysBean.setTowns(townsList);
                        } else {
                            townsBeanList.clear();
                            townsBeanList.addAll(townsList);
                        }
                        // A fresh one-element list replaces the province's cities, so every other
                        // city drops out of the province.
                        List<CityInfoBean.ProvincesBean.CitysBean> citysBeanList = new ArrayList<>();
                        citysBeanList.add(citysBean);
                        province.setCitys(citysBeanList);
                    }
                }
            }
        }
        // The provinces are changed in place, so the caller receives the same data object with the
        // merged cities.
        callback.onSuccess(data);
    }
}
