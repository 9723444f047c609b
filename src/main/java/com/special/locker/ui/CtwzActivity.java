package com.special.locker.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.notification.R;

import java.util.Collections;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.locker.ad.AdShowTask;
import app.locker.ad.BackupAdCallback;
import app.locker.ad.PrimaryAdCallback;
import app.locker.ad.WeatherCallback;
import app.locker.util.LockerHelper;
import locker.provider.WeatherManager;

/**
 * The default lock screen (style 1): the time and date, the weather, one ad (the backup position
 * when the main one has none) and the cooler, clean and boost buttons.
 */
public class CtwzActivity extends BaseLockActivity implements View.OnClickListener {

    public TextView weatherView;
    public TextView cityView;
    public ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locker_activity_ctwz);
        weatherView = (TextView) findViewById(R.id.locker_weather);
        cityView = (TextView) findViewById(R.id.locker_city);
        adContainer = (ViewGroup) findViewById(R.id.locker_ad_container);
        findViewById(R.id.locker_btn_cooler).setOnClickListener(this);
        findViewById(R.id.locker_btn_clean).setOnClickListener(this);
        findViewById(R.id.locker_btn_boost).setOnClickListener(this);
        findViewById(R.id.locker_unlock).setOnClickListener(this);

        updateWeather(this, LockerHelper.getWeather(), false);
        WeatherManager.getInstance().requestWeather(new WeatherCallback(this, true));
        fetchAd();
    }

    /** An ad is asked for unless one was shown in the last 10 seconds. */
    public void fetchAd() {
        if (!LockerHelper.isAdShowExpired()) {
            return;
        }
        PrimaryAdCallback callback = new PrimaryAdCallback(this);
        AdData ad = AdManager.getInstance().loadAd(AdPosition.LOCKER_MAIN, callback, false);
        if (ad != null) {
            callback.onSuccess(Collections.singletonList(ad));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.locker_btn_cooler) {
            onFunctionClick((byte) 1);
        } else if (id == R.id.locker_btn_clean) {
            onFunctionClick((byte) 2);
        } else if (id == R.id.locker_btn_boost) {
            onFunctionClick((byte) 3);
        } else if (id == R.id.locker_unlock) {
            finish();
        }
    }

    public static void onAdLoadFailed(CtwzActivity activity) {
        BackupAdCallback callback = new BackupAdCallback(activity);
        AdData ad = AdManager.getInstance().loadAd(AdPosition.LOCKER_BACKUP, callback, false);
        if (ad != null) {
            callback.onSuccess(Collections.singletonList(ad));
        }
    }

    public static void showAd(CtwzActivity activity, AdData ad) {
        activity.runOnUiThread(new AdShowTask(activity, ad));
    }

    public static ViewGroup getAdContainer(CtwzActivity activity) {
        return activity.adContainer;
    }

    /** The ad opens its own page: the lock screen gives way to it. */
    public static void onAdClicked(CtwzActivity activity) {
        activity.finish();
    }

    /** Shows the weather; a refresh (the loaded weather) replaces the cached one shown first. */
    public static void updateWeather(CtwzActivity activity, WeatherBean bean, boolean refresh) {
        if (bean == null || activity.isFinishing()) {
            return;
        }
        activity.weatherView.setText(bean.getTemp() + "° " + bean.getSkycon());
        activity.cityView.setText(WeatherManager.getInstance().getCitySummary(bean.getCity()));
    }
}
