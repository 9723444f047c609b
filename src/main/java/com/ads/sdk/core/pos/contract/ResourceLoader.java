package com.ads.sdk.core.pos.contract;

import app.ads.sdk.model.AdData;

/** Loads what an ad needs before it is cached (its image, see AdData.getToken). */
public interface ResourceLoader {
    void loadRes(byte type, AdData ad, AdResCallback callback, boolean loadImage);

    interface AdResCallback {
        void onResSuccess(byte type, AdData ad);

        void onResFail(byte type, AdData ad, int errorCode);
    }
}
