/*
 * Stand-in for the mediation SDK's TTSplashAd (see TTAdsSdk): loading reports success (or no
 * fill); showing puts the title and a Skip button into the container, reports the show, and
 * reports the dismiss after three seconds; Skip and a tap report themselves.
 */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandIn;

public class TTSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;
    private boolean ended;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, PangleNetworkRequestInfo info, final TTSplashAdLoadCallback callback, int timeout) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    callback.onSplashAdLoadFail(new AdError(StandIn.NO_FILL, "no fill"));
                    return;
                }
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        LinearLayout layout = StandIn.adView(activity, "Mediation splash (" + adUnitId + ")");
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended && listener != null) {
                    ended = true;
                    listener.onAdSkip();
                }
            }
        });
        layout.addView(skip);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        container.addView(layout);
        if (listener != null) {
            listener.onAdShow();
        }
        StandIn.main().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ended && listener != null) {
                    ended = true;
                    listener.onAdDismiss();
                }
            }
        }, StandIn.PLAY_MILLIS);
    }
}
