/*
 * Builds and owns one placement's ad sources: a feed loader, a mixed loader and a newer-SDK
 * loader, with gdt and bd loaders registered under the keys "gdt" and "bd" in both of the first
 * two. Each call to loadAd or pullAds picks one source from the same flags. It uses the newer SDK
 * when AdNetworkUtils enables it, else the mixed loader when cloud config enables the placement,
 * else the feed loader. Load outcomes come back through ReqTypeCallbackOne, Two or Three, which
 * forward them to the single LoadEventListener held here.
 */
package app.ads.loader;

import android.content.Context;

import com.special.base.application.BaseApplication;

import ad.config.model.AdConfig;
import ad.loader.LogTag;
import app.ads.sdk.model.AdData;
import ad.callback.FeedAdLoader;
import app.ads.sdk.next.AdNetworkUtils;
import app.ads.sdk.next.NewSdkLoader;

import java.util.List;

public class AdLoaderManager {
    public Context context;
    public String placeId;
    public int loadCount = 0;
    public int timeout = 0;
    public int prefetchCount = 0;

    public FeedAdLoader loader;
    public GdtAdLoader gdtAdLoader;
    public BdAdLoader bdAdLoader;
    public LogTag mixedLoader;
    public NewSdkLoader rewardLoader;
    public LoadEventListener listener;

    /**
     * A null context falls back to the application context before initLoaders runs, so the loaders
     * built there get that context instead.
     */
    public AdLoaderManager(String placeId, Context context, int adType, int loadCnt, int timeout, int prefetchCnt) {
        this.context = context;
        if (this.context == null) {
            this.context = BaseApplication.getContext();
        }
        this.placeId = placeId;
        this.loadCount = loadCnt;
        this.prefetchCount = prefetchCnt;
        this.timeout = timeout;
        initLoaders(adType);
    }

    /**
     * Static accessor used by the ReqTypeCallback classes; it returns whatever listener is current
     * at call time, which may be null.
     */
    public static LoadEventListener getListener(AdLoaderManager manager) {
        return manager.listener;
    }

    public final void initLoaders(int adType) {
        loader = new FeedAdLoader(context, placeId);
        mixedLoader = new LogTag(context, placeId, prefetchCount);
        gdtAdLoader = new GdtAdLoader(placeId, timeout, prefetchCount);
        bdAdLoader = new BdAdLoader(placeId, timeout, prefetchCount);
        loader.requestAd("gdt", gdtAdLoader);
        loader.requestAd("bd", bdAdLoader);
        loader.setImageCount(timeout);
        loader.setAdCount(prefetchCount);
        mixedLoader.registerLoader("gdt", gdtAdLoader);
        mixedLoader.registerLoader("bd", bdAdLoader);
        mixedLoader.setTimeout(timeout);
        rewardLoader = new NewSdkLoader(context,placeId);
        rewardLoader.setRequestTimeout(timeout);
    }

    /**
     * Only the feed loader is given the new count; the mixed, gdt and bd loaders are not told of
     * it.
     */
    public void setPrefetchCount(int prefetchCnt) {
        this.prefetchCount = prefetchCnt;
        loader.setAdCount(prefetchCnt);
    }

    public void setListener(LoadEventListener listener) {
        this.listener = listener;
    }

    /**
     * Once a branch is chosen there is no fallback: with the newer SDK enabled and rewardLoader
     * null, this returns null without trying the other loaders.
     */
    public List<AdData> pullAds(int count) {
        if (AdNetworkUtils.isNewSdkEnabled()){
            if (rewardLoader != null){
                return rewardLoader.pullAds(count);
            }
        }else if (AdConfig.isCloudEnabled(placeId)) {
            if (mixedLoader != null) {
                return mixedLoader.pullAds(count);
            }
        } else {
            if (loader != null) {
                return loader.getAds(count);
            }
        }
        return null;
    }

    /**
     * The parameter shadows the prefetchCount field and, when positive, is written to the feed
     * loader's image count while the field stays unchanged.
     */
    public void loadAd(int prefetchCount, byte adType) {
        if (AdNetworkUtils.isNewSdkEnabled()){
            rewardLoader.setAdListener(new ReqTypeCallbackOne(this,adType));
            if (adType == 2 || adType == 7) {
                rewardLoader.setAutoPlay(true);
            }
            rewardLoader.loadAd();
        } else {
                    // The feed loader gets a listener even when the mixed loader does the loading
                    // below, and it is not given auto-play here.
                    loader.setAdListener(new ReqTypeCallbackTwo(this,adType));
                    if (prefetchCount > 0) {
                        loader.setImageCount(prefetchCount);
                    }
                    if (AdConfig.isCloudEnabled(placeId)) { //允许mix加载器工作
                        mixedLoader.setAdListener(new ReqTypeCallbackThree(this,adType));
                        if (adType == 2
                                || adType == 7) {
                            mixedLoader.setAutoPlay(true);
                        }
                        mixedLoader.loadAd();
                    } else {
                        loader.loadAd();
                    }
                }
        }

    public interface LoadEventListener {
        void onAdsLoaded(byte adType);
        void onAdsFailed(byte adType, int error);
    }
}
