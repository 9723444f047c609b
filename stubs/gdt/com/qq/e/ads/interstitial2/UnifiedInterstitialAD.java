/*
 * Stand-in for GDT's UnifiedInterstitialAD (see comm/util/StandIn): loading reports the ad (or no
 * fill); show opens the ad over the screen and reports it opened and exposed; Close reports the
 * close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onNoAD(new AdError(StandIn.NO_FILL, "no fill"));
                    return;
                }
                listener.onADReceive();
            }
        });
    }

    public void show(Activity activity) {
        StandIn.show(activity, "GDT ad (" + posId + ")", new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }
}
