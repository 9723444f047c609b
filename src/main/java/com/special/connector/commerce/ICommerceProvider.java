package com.special.connector.commerce;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.evmetor.callback.FinishCallback;

/** The ads' service at /commerce/service: interstitial ads and the session reports. */
public interface ICommerceProvider extends IProvider {

    /** Shows an interstitial ad; finishCallback hears when its screen has closed. */
    void showInterstitial(int channel, boolean showCommerce, long time, int fromId, FinishCallback finishCallback);

    /** The app started from the given place: the interstitial ads are loaded ahead. */
    void onAppStart(int from);

    void reportSession(int source, int action, int value);
}
