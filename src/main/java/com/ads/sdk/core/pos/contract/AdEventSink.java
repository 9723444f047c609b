package com.ads.sdk.core.pos.contract;

import android.os.Bundle;

import app.ad.model.AdRequestParams;
import app.ads.sdk.model.AdData;
import app.ads.sdk.request.listener.AdLoadListener;

/** What an ad position (AdMainLogic) is asked to do. */
public interface AdEventSink {
    void onBgPreload(String posId);

    void startPreload(String posId, AdRequestParams listener);

    void onConfigReceived(String config);

    AdData fetchAd(String posId, AdLoadListener listener, boolean hasShowed, Bundle bundle);
}
