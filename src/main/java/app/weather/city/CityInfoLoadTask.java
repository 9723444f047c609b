/*
 * Loads the bundled city list on a background thread. It reads weather_city.json from the app
 * assets, parses the response wrapper and then re-parses the data part of that wrapper into a
 * CityInfoBean. The result reaches the given callback on the main thread, either as success or as
 * READ_JSON_ERROR when any step yields nothing.
 */
package app.weather.city;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.special.base.application.BaseApplication;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.bean.ResponseBean;

import app.evmetor.result.ResultCallback;
import app.screen.StringUtils;
import app.weather.gson.StringAdapterFactory;
import weather.network.ErrorCode;

/**
 * 加载所有城市信息任务
 */
public final class CityInfoLoadTask extends AsyncTask<Void, Void, CityInfoBean> {
    public final ResultCallback callback;

    public CityInfoLoadTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public CityInfoBean doInBackground(Void... voids) {
        String jsonStr = CityDataHelper.readAssetText(BaseApplication.getContext(), "weather_city.json");
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).serializeNulls().create();
        ResponseBean responseBean = gson.fromJson(jsonStr, ResponseBean.class);
        if (responseBean == null || responseBean.getData() == null) {
            return null;
        } else if (responseBean.getRet() != 0) {
            return null;
        }
        // ResponseBean holds the data part loosely typed, so it is serialized back to JSON and
        // parsed again as CityInfoBean; serializeNulls keeps null fields in that JSON.
        String dataStr = gson.toJson(responseBean.getData());
        if (StringUtils.isEmpty(dataStr)) {
            return null;
        }
        return gson.fromJson(dataStr, CityInfoBean.class);
    }

    @Override
    public void onPostExecute(CityInfoBean cityInfoBean) {
        if (cityInfoBean == null) {
            callback.onError(ErrorCode.READ_JSON_ERROR.getCode(), ErrorCode.READ_JSON_ERROR.getMessage());
        } else {
            callback.onSuccess(cityInfoBean);
        }
    }
}
