/*
 * Static helpers for city data. They start loading the full province/city/town tree, either
 * through WeatherApi or a background task, and they read asset text. They also keep the user's
 * saved towns as one JSON array in WeatherCityPrefs. getSavedTowns decodes that array, while
 * saveRecentTown and removeSavedTown each read it, change the list in memory and write the whole
 * array back, so every write replaces the stored list. buildDisplayName turns a weather city into
 * a label by joining only the parts of the name that differ.
 */
package app.weather.city;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.bean.CityInfoBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.evmetor.result.ResultCallback;
import weather.network.WeatherApi;
import app.weather.prefs.WeatherCityPrefs;

/**
 * 城市数据辅助类
 * 功能：处理城市数据的加载、读取和管理
 */
public class CityDataHelper {
    
    /**
     * 加载城市信息
     * 功能：加载城市信息
     * 
     * @param callback 城市信息回调
     */
    public static void loadCityInfo(ResultCallback callback) {
        // Passes the callback straight on to the background path, so both loading entry points end
        // in a callback rather than a return value.
        fetchCityInfoInBackground(callback);
    }
    
    /**
     * 获取城市信息
     * 功能：获取城市信息
     * 
     * @param callback 城市信息回调
     */
    public static void fetchCityInfo(ResultCallback<CityInfoBean> callback) {

        // A null callback is rejected with NullPointerException before any request is built or
        // sent.
        if(null==callback){
            throw new NullPointerException();
        }

        CityInfoRequest cityInfoRequest=new CityInfoRequest(callback);
        WeatherApi.fetchCityInfo(cityInfoRequest);
    }
    
    /**
     * 异步加载城市信息
     * 功能：异步加载城市信息
     * 
     * @param callback 城市信息回调
     */
    public static void fetchCityInfoInBackground(ResultCallback<CityInfoBean> callback) {
        // Nothing is returned here; any result reaches the caller only through the callback handed
        // to CityInfoLoadTask.
        new CityInfoLoadTask(callback).execute();
    }
    
    /**
     * 读取assets文本文件
     * 功能：读取assets目录下的文本文件
     * 
     * @param context 上下文
     * @param fileName 文件名
     * @return 文件内容
     */
    public static String readAssetText(Context context, String fileName) {
        return readAssetFile(context, fileName);
    }
    
    /**
     * 获取保存的城市列表
     * 功能：读取保存的城市列表
     * 
     * @return 城市列表
     */
    public static List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> getSavedTowns() {
        // The stored value is the JSON array that saveRecentTown and removeSavedTown write.
        String jsonData = WeatherCityPrefs.getInstance().getSelectedCityList();
        // Returns null, not an empty list, when nothing is stored or the JSON cannot be parsed, so
        // every caller must check for null.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                Gson gson = new Gson();
                // The Type from TownListTypeToken tells Gson the element type of the list, so
                // elements come back as TownsBean.
                Type type = new TownListTypeToken().getType();
                return gson.fromJson(jsonData, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * 读取assets文件
     * 功能：读取assets目录下的文件
     * 
     * @param context 上下文
     * @param fileName 文件名
     * @return 文件内容
     */
    public static String readAssetFile(Context context, String fileName) {
        try {
            // Asset bytes are decoded as UTF-8.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder data = new StringBuilder();
            String line;
            // readLine strips line endings and they are not added back, so a file with the lines
            // "a" and "b" comes back as "ab".
            while ((line = bufReader.readLine()) != null) {
                data.append(line);
            }
            inputReader.close();
            bufReader.close();
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 保存城市
     * 功能：保存城市到已保存的城市列表
     * 
     * @param town 城市
     * @param cityBean 城市信息
     */
    public static void saveRecentTown(CityInfoBean.ProvincesBean.CitysBean.TownsBean town, WeatherBean cityBean) {
        // 当前天气的城市或已保存的城市不重复保存
        if (town == null) {
            return;
        }
        // The town is skipped when its cityid equals the city id of the given weather result; with
        // no weather city or an empty id, this check lets the town through.
        if (cityBean != null && cityBean.getCity() != null) {
            String currentCityId = cityBean.getCity().getCityid();
            if (!TextUtils.isEmpty(currentCityId) && currentCityId.equals(town.getCityid())) {
                return;
            }
        }

        // A missing or unreadable stored list starts a fresh one, so after a parse failure the
        // next save writes a list holding only this town.
        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> savedTowns = getSavedTowns();
        if (savedTowns == null) {
            savedTowns = new ArrayList<>();
        }
        boolean isExist = false;
        // Duplicates are found by cityid; a town whose cityid is null matches no entry and is
        // appended on every call.
        for (CityInfoBean.ProvincesBean.CitysBean.TownsBean item : savedTowns) {
            String itemId = item.getCityid();
            if (!TextUtils.isEmpty(itemId) && itemId.equals(town.getCityid())) {
                isExist = true;
                break;
            }
        }
        // Prefs are written only when the list grows, so saving an already stored town causes no
        // write.
        if (!isExist) {
            savedTowns.add(town);
            Gson gson = new Gson();
            String jsonData = gson.toJson(savedTowns);
            WeatherCityPrefs.getInstance().setSelectedCityList(jsonData);
        }
    }
    
    /**
     * 删除保存的城市
     * 功能：从已保存的城市列表中删除城市
     * 
     * @param cityId 城市ID
     */
    public static void removeSavedTown(String cityId) {
        // 删除保存的城市
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        // Every entry with a matching cityid is removed, repeats included, and the list is written
        // back even if nothing matched; a missing or empty list leaves prefs untouched.
        List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> savedTowns = getSavedTowns();
        if (savedTowns != null && savedTowns.size() > 0) {
            Iterator<CityInfoBean.ProvincesBean.CitysBean.TownsBean> iterator = savedTowns.iterator();
            while (iterator.hasNext()) {
                CityInfoBean.ProvincesBean.CitysBean.TownsBean item = iterator.next();
                if (cityId.equals(item.getCityid())) {
                    iterator.remove();
                }
            }
            Gson gson = new Gson();
            String jsonData = gson.toJson(savedTowns);
            WeatherCityPrefs.getInstance().setSelectedCityList(jsonData);
        }
    }
    
    /**
     * 构建城市显示名称
     * 功能：构建城市显示名称
     * 
     * @param cityBean 城市信息
     * @return 城市显示名称
     */
    public static String buildDisplayName(WeatherBean.CityBean cityBean) {
        if (cityBean == null) {
            return "";
        }
        String town = cityBean.getTown();
        String province = cityBean.getProvince();
        String city = cityBean.getCity();
        // Without a town name the label is empty, whatever the city and province are.
        if (TextUtils.isEmpty(town)) {
            return "";
        }
        // Worked cases with town T, city C, province P: T,T,T gives "T"; T,C,P gives "CT"; T,T,P
        // gives "PT"; an empty city or province in the last two branches falls back to "T".
        if (town.equals(city) && town.equals(province)) {
            return town;
        }
        if (!town.equals(city)) {
            return TextUtils.isEmpty(city) ? town : city + town;
        }
        if (town.equals(city) && !town.equals(province)) {
            return TextUtils.isEmpty(province) ? town : province + town;
        }
        return "";
    }
}
