package com.special.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.assistant.R;
import com.special.assistant.widget.WifiSceneView;
import com.special.common.interfaces.news.INewsService;

import java.util.List;
import java.util.Random;

import app.ad.view.AdContainer;
import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.assistant.AssistantJsonParser;
import app.assistant.data.AssistantEntry;
import assistant.ad.AdLoadCallback;
import assistant.ad.AdLoader;

/**
 * The assistant's card over the home screen: the weather, a greeting of the card type (1 morning,
 * 2 evening, 3 noon, 4 late night, 5 any time; from the remote settings, the built-in ones
 * first) or the Wi-Fi card, an ad, and the news module's primary feed under them.
 */
public class CMAssisantHomeActivity extends Activity implements View.OnClickListener, AdLoadCallback {

    public static final String EXTRA_CARD_TYPE = "card_type";
    public static final String EXTRA_WIFI = "wifi_card";

    public TextView titleView;
    public TextView contentView;
    public WifiSceneView wifiView;
    public ViewGroup adContainer;
    public INewsService news;

    public static void start(Context context, int cardType, boolean wifi) {
        context.startActivity(new Intent(context, CMAssisantHomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_CARD_TYPE, cardType)
                .putExtra(EXTRA_WIFI, wifi));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assistant_activity_home);
        titleView = (TextView) findViewById(R.id.assistant_card_title);
        contentView = (TextView) findViewById(R.id.assistant_card_content);
        wifiView = (WifiSceneView) findViewById(R.id.assistant_wifi_scene);
        adContainer = (ViewGroup) findViewById(R.id.assistant_ad_container);
        findViewById(R.id.assistant_close).setOnClickListener(this);

        int cardType = getIntent().getIntExtra(EXTRA_CARD_TYPE, 5);
        boolean wifi = getIntent().getBooleanExtra(EXTRA_WIFI, false);
        if (wifi) {
            wifiView.setVisibility(View.VISIBLE);
            wifiView.start();
        } else {
            showGreeting(cardType);
        }
        new AdLoader().loadAdBySlot(this, wifi ? AdPosition.ASSISTANT_WIFI : AdPosition.ASSISTANT_CARD, cardType);
        news = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();
        ((ViewGroup) findViewById(R.id.assistant_news_container)).addView(news.getPrimaryView(this, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        news.updatePrimaryState(1);
    }

    @Override
    protected void onPause() {
        news.updatePrimaryState(0);
        super.onPause();
    }

    public void showGreeting(int cardType) {
        AssistantJsonParser parser = new AssistantJsonParser(this);
        if (!parser.init() || !parser.parseGreetings()) {
            return;
        }
        List<AssistantEntry> entries = parser.getData().getEntries(cardType);
        if (entries != null && !entries.isEmpty()) {
            AssistantEntry entry = entries.get(new Random().nextInt(entries.size()));
            titleView.setText(entry.title);
            contentView.setText(entry.content);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onAdLoaded(final AdData adData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdContainer ad = AdManager.getInstance().createAdView(CMAssisantHomeActivity.this, adData, null, null);
                if (ad != null && ad.getView() != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(ad.getView());
                    ad.show();
                }
            }
        });
    }

    @Override
    public void onAdFailed(AdError3 adError) {
    }

    @Override
    protected void onDestroy() {
        wifiView.stop();
        news.releasePrimary();
        super.onDestroy();
    }

    /** The weather opens the app's weather tab. */
    public static void onWeatherClicked() {
        ARouter.getInstance().build("/home/HomeActivity")
                .withInt("tab_type", 1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
}
