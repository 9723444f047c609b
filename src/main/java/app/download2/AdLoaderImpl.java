package app.download2;

import android.os.Bundle;

import com.ads.sdk.core.pos.contract.AdLoader;
import com.special.base.application.BaseApplication;

import app.ads.loader.AdLoaderManager;

/**
 * An ad position's loader (AdMainLogic's): the feed loaders of app.ads.loader asked for the
 * position's request count of ads (also the seconds the mixed loader waits), the ads they bring
 * handed to the callback.
 */
public class AdLoaderImpl implements AdLoader {
    public AdLoaderManager manager;
    public int requestCount = 3;
    public boolean loadFromJuhe = true;

    @Override
    public void configure(String posId, int requestCount, int minCacheSize, int requestVersion, int requestType) {
        this.requestCount = Math.max(1, requestCount);
        manager = new AdLoaderManager(posId, BaseApplication.getContext(), requestType,
                this.requestCount, this.requestCount, this.requestCount);
    }

    @Override
    public void setLoadFromJuhe(boolean loadFromJuhe) {
        this.loadFromJuhe = loadFromJuhe;
    }

    @Override
    public void load(final byte type, final AdListCallback callback, Bundle extras) {
        manager.setListener(new AdLoaderManager.LoadEventListener() {
            @Override
            public void onAdsLoaded(byte adType) {
                callback.onLoadSuccess(type, manager.pullAds(requestCount));
            }

            @Override
            public void onAdsFailed(byte adType, int error) {
                callback.onLoadFail(type, error);
            }
        });
        manager.loadAd(requestCount, type);
    }

    @Override
    public void preload(byte type, AdListCallback callback, Bundle extras) {
        load(type, callback, extras);
    }

    @Override
    public void loadAds(byte type, AdListCallback callback, Bundle extras) {
        load(type, callback, extras);
    }
}
