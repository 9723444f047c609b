/*
 * Keeps the list of interstitial sources for one place id and starts loads over it.
 * createAdSources builds loaders from AdConfigManager's configs, and loadAd rebuilds an empty list
 * before handing an AdLoadRunnable to the cached pool. The runnable reorders a copy of the list
 * with moveToFront and records each source's AdRequestTask as currentRequest, so the next source
 * can cancel it.
 */
package ad.interstitial.request;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import ad.config.AdConfigManager;
import ad.config.model.AdConfig;
import ad.config.priority.SourcePriorityConfig;
import ad.interstitial.ThreadPools;
import ad.interstitial.aggregation.GdtInterstitialLoader;
import ad.interstitial.aggregation.TtInterstitialAd;
import ad.interstitial.api.IInterstitialLoader;
import ad.interstitial.api.IInterstitialLoadListener;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderHelper {

    /**
     * Built in the constructor and rebuilt by loadSourcesIfEmpty only while empty; AdLoadRunnable
     * reorders a copy, so priority never changes this order.
     */
    private List<IInterstitialLoader> adSources;
    private Activity activity;
    private AdRequestTask currentRequest ;
    private String placeId;
    private Handler handler;

    public AdLoaderHelper(Activity activity, String placeId, Handler handler) {
        this.activity = activity;
        this.placeId = placeId;
        this.handler = handler;
        this.adSources = createAdSources(activity, placeId);
    }

    public List<IInterstitialLoader> getAdSources() {
        return adSources;
    }

    public String getPlaceId() {
        return placeId;
    }

    public AdRequestTask getCurrentRequest() {
        return currentRequest;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setCurrentRequest(AdRequestTask currentRequest) {
        this.currentRequest = currentRequest;
    }

    public void loadSourcesIfEmpty() {
        if (adSources == null || adSources.size() == 0) {
            // Without an activity, an empty list stays empty, getAdSourcesList returns it, and
            // AdAggregationLoader answers 10009.
            if (activity != null) {
                adSources = createAdSources(activity, placeId);
            }
        }
    }

    public List<IInterstitialLoader> getAdSourcesList() {
        loadSourcesIfEmpty();
        return adSources;
    }

    public void loadAd(boolean isPreload, IInterstitialLoadListener callback) {
        loadSourcesIfEmpty();
        ThreadPools.getCachedPool().execute(new AdLoadRunnable(this, isPreload, callback));
    }

    public void cancelCurrent() {
        if (currentRequest != null) {
            currentRequest.cancel();
        }
    }


    /**
     * Walks the configs in order and adds one loader for each tt or gdt entry; cm and unknown
     * platforms add nothing. The first invalid entry (null, no platform, no code id, or count <=
     * 0) ends the walk and keeps only what was built, e.g. [tt, invalid, gdt] gives [tt]. A null
     * config list gives an empty list.
     */
    public List<IInterstitialLoader> createAdSources(Activity activity, String placeId) {
        ArrayList<IInterstitialLoader> adSources = new ArrayList<>(6);
        List<AdConfig> adConfigs = AdConfigManager.getInstance().getAdConfigs(placeId);



        if (adConfigs != null) {
            for (AdConfig config : adConfigs) {
                if (config == null
                        || TextUtils.isEmpty(config.getPlatform())
                        || TextUtils.isEmpty(config.codeId)
                        || config.count <= 0) {
                    return adSources;
                }

                // Platform names are compared ignoring case.
                if ("tt".equalsIgnoreCase(config.getPlatform())) {
                    TtInterstitialAd ttInterstitialAd = new TtInterstitialAd(activity, placeId, config.codeId);
                    adSources.add(ttInterstitialAd);
                } else if ("cm".equalsIgnoreCase(config.getPlatform())) {
                } else if ("gdt".equalsIgnoreCase(config.getPlatform())) {
                    GdtInterstitialLoader gdtInterstitialLoader = new GdtInterstitialLoader(activity, placeId, config.codeId);
                    adSources.add(gdtInterstitialLoader);
                }
            }
            return adSources;
        }

        return adSources;
    }

    /**
     * Moves the source at the configured priority index to the front and shifts the sources before
     * it back by one, e.g. [A,B,C] with index 1 gives [B,A,C]. Nothing changes when no priority is
     * set, when the index is 0, or when it is at least the list size.
     */
    public void moveToFront(String placeId, List<IInterstitialLoader> sources) {
        if (!SourcePriorityConfig.getInstance().hasPriority(placeId)) {
            return;
        }
        int index = SourcePriorityConfig.getInstance().getPriorityIndex(placeId);
        if (index == 0) {
            return;
        }
        if (index >= sources.size()) {
            return;
        }
        IInterstitialLoader moveBeLoader = sources.remove(index);
        sources.add(0, moveBeLoader);
    }

}
