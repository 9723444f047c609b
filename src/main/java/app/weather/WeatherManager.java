/*
 * Process-wide holder for weather data. It reads cached WeatherBean JSON files from an app cache
 * directory and hands writes to a background task. It resolves the city to query from the device's
 * last known location, falling back to IP. It also feeds cards from a WeatherCardBinder into a
 * WeatherScrollView. attach must run before cards can appear, because the binder calls back
 * synchronously into addCardViews, which reads the context, views and scrollView that attach sets.
 * release clears those UI references and the binder, while cached, current and bgColor survive.
 */
package app.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.view.WeatherScrollView;

import app.screen.StringUtils;
import app.background2.BackgroundThread2;
import app.evmetor.result.ResultCallback;
import app.weather.ui.WeatherListItem;
import weather.network.WeatherApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class WeatherManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile WeatherManager instance;

    public String cacheDir;

    public Context context;
    public WeatherBean cached;
    public WeatherBean current;

    public String fileName = "weather";
    public String notiFileName = "weather_noti";
    public WeatherCardBinder cardBinder;
    public WeatherCardBinder.OnCardsReadyListener listener = new WeatherCardBinder.OnCardsReadyListener() {
        @Override
        public void onCardsReady(List<WeatherListItem> cards) {
            addCardViews(cards);
        }
    };

    public int bgColor;
    public WeatherScrollView scrollView;
    public List<View> views;

    public static WeatherManager getInstance() {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }

    public WeatherManager() {
        // Fixed at construction, for example ".../Android/data/<package>/cache/cachefiles".
        // loadFromFile resolves every file name against it.
        cacheDir = Environment.getExternalStorageDirectory() + "/Android/data/" + BaseApplication.getContext().getPackageName() + "/cache/cachefiles";
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurrent(WeatherBean bean) {
        current = bean;
    }

    public WeatherBean getCached() {
        return cached;
    }

    public WeatherBean loadNotiWeather() {
        return loadFromFile(notiFileName);
    }

    /**
     * Reads the whole file in 1024-byte chunks, decodes it as UTF-8 and parses it with Gson. A
     * missing file returns null, and so does any read or parse failure, which is only printed.
     */
    public WeatherBean loadFromFile(String fName) {
        WeatherBean bean = null;

        File file = new File(cacheDir + "/" + fName);

        if (file.exists()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int count;
                while ((count = inputStream.read(buffer)) > 0) {
                    bytes.write(buffer, 0, count);
                }

                String json = bytes.toString("UTF-8");
                Gson gson = new Gson();
                bean = gson.fromJson(json, WeatherBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bean;
    }

    public WeatherBean getCurrent() {
        return current;
    }

    public final void loadWeatherForCity(String cityId, ResultCallback<WeatherBean> callback) {
        WeatherApi.fetchWeather(cityId, callback);
    }

    /**
     * The fields are assigned before bind or update because both rebuild the cards immediately,
     * and the listener's addCardViews reads them. The first call creates and binds a binder. Later
     * calls reuse it, and update keeps the listener the binder already has.
     */
    public void attach(Context context, WeatherBean weatherBean, List<View> views, WeatherScrollView scrollView) {
        this.context = context;
        this.views = views;
        this.scrollView = scrollView;
        if (cardBinder == null) {
            cardBinder = new WeatherCardBinder();
            cardBinder.bind(context, listener, weatherBean);
        } else {
            cardBinder.update(context, listener, weatherBean);
        }
    }


    public void setCached(WeatherBean bean) {
        cached = bean;
    }

    public final void addCardViews(List<WeatherListItem> cards) {
        // Without a context nothing is added. views and scrollView must already have been set by
        // attach.
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each card's view is inflated without a parent and appended to the shared views list. The
        // scroll view is given the whole list after each addition.
        for (WeatherListItem card : cards) {
            View view = card.getView(inflater, null);
            views.add(view);
            scrollView.setViews(views);
        }

    }

    public void saveNotiWeather(WeatherBean bean) {
        saveWeatherToFile(bean, notiFileName);
    }


    public int getBgColor() {
        return bgColor;
    }

    public WeatherBean loadCachedWeather(String cityid) {
        // An empty id reads "weather.txt", while id "101" reads "weather_101.txt". These are the
        // same names saveWeather writes.
        if (!StringUtils.isEmpty(cityid)) {
            return loadFromFile(fileName + "_" + cityid + ".txt");
        }
        return loadFromFile(fileName + ".txt");
    }

    /**
     * Saved twice, as loadCachedWeather reads it: as the last weather ("weather.txt") and as its
     * city's ("weather_<id>.txt").
     */
    public void saveWeather(WeatherBean weatherBean) {
        saveWeatherToFile(weatherBean, fileName + ".txt");
        // The per-city copy is skipped when the bean has no city or an empty city id, which leaves
        // only "weather.txt".
        if (weatherBean.getCity() != null && !StringUtils.isEmpty(weatherBean.getCity().getCityid())) {
            saveWeatherToFile(weatherBean, fileName + "_" + weatherBean.getCity().getCityid() + ".txt");
        }
    }

    public void saveWeatherToFile(WeatherBean weatherBean, String fName) {
        // The write is posted to BackgroundThread2 as a WeatherCacheWriter task rather than done
        // here.
        BackgroundThread2.post(new WeatherCacheWriter(this, fName, weatherBean));
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void loadWeather(Context context, ResultCallback<WeatherBean> callback) {
        double[] loc = getLastLocation(context);
        // getLastLocation returns {0, 0} when there is no usable fix, so the > 0 test sends that
        // case to the IP lookup. A fix at latitude 39.9, longitude 116.4 instead sends "116.4" and
        // then "39.9".
        if (loc != null && loc.length == 2 && loc[0] > 0 && loc[1] > 0) {
            WeatherApi.fetchCityIdByLocation(String.valueOf(loc[0]), String.valueOf(loc[1]), new CachedStringCallback(this, callback));
        } else {
            loadWeatherByLocation(callback);
        }
    }

    public final void loadWeatherByLocation(ResultCallback<WeatherBean> callback) {
        // Looks up the city from the IP address alone. The wrapped callback is given this manager
        // and the caller's callback.
        WeatherApi.fetchCityIdByIp(new ForwardingStringCallback(this, callback));
    }

    /**
     * Returns {longitude, latitude}, with longitude first. The result stays {0, 0} in these cases:
     * context is null, fine location permission is not granted, there is no last known fix, or
     * either coordinate is negative. Among the enabled providers, GPS is preferred over network.
     */
    @SuppressLint("MissingPermission")
    public final double[] getLastLocation(Context context) {
        double[] result = new double[2];
        if (context != null) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = locationManager.getProviders(true);
                String provider;

                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    provider = LocationManager.GPS_PROVIDER;
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    provider = LocationManager.NETWORK_PROVIDER;
                } else {
                    provider = "";
                }

                Location loc = locationManager.getLastKnownLocation(provider);
                if (loc != null) {
                    double latitude = loc.getLatitude();
                    double longitude = loc.getLongitude();
                    if (latitude >= 0 && longitude >= 0) {
                        result[0] = longitude;
                        result[1] = latitude;
                    }
                }
            }
        }
        return result;
    }

    public void release() {
        context = null;
        scrollView = null;
        views = null;
        // Dropping the binder makes the next attach create and bind a fresh one.
        if (cardBinder != null) {
            cardBinder.release();
            cardBinder = null;
        }
    }
}
