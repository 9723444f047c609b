/*
 * Keeps a cache of Baidu-backed feed ads for one placement and refills it through an SDK loader
 * created on the first initAndLoad. loadAd drops expired entries and then either reports the cache
 * as ready or asks the SDK for reqCount more. BdLoadCallback adds the results and pullAds hands
 * them out. Each access to adList in loadAd, pullAds, clearAds and BdLoadCallback holds the list's
 * own monitor.
 */
package app.ads.loader;

import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import app.AdSdkHolder;
import app.ads.sdk.model.AdData;
import app.cloud.store.ConfigReader;
import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.feed.base.loader.BaseAdLoader;
import ad.config.model.AdConfig;
import ad.loader.LogTag;
import ad.callback.AdLoaderManager;
import app.ads.sdk.stat.AdTracker;

import java.util.ArrayList;
import java.util.List;

public class BdAdLoader extends BaseAdLoader {
    public String placeId;
    public String slotId;
    /**
     * Typed as the imported ad.callback.AdLoaderManager, which a single-type import makes take
     * precedence over the same-named class in this package.
     */
    public AdLoaderManager bdSdkLoader;
    public List<AdData> adList;
    public int reqCount = 0;
    public int adType = 0;
    public long loadStartTime = 0;

    /**
     * placeId is assigned before setRequestCount because that method uses it to check cloud config
     * and to build the config section name.
     */
    public BdAdLoader(String placeId, int reqCount, int adType) {
        this.placeId = placeId;
        setRequestCount(reqCount);
        this.adType = adType;
        adList = new ArrayList<>();
    }

    public static long getLoadStartTime(BdAdLoader loader) {
        return loader.loadStartTime;
    }

    public static List getAdList(BdAdLoader loader) {
        return loader.adList;
    }

    public static String getPlaceId(BdAdLoader loader) {
        return loader.placeId;
    }

    /**
     * With cloud config on, the count argument is ignored and the value is read from section
     * "load_ad_opt_section_<placeId>" with 1 as the fallback argument. If no config reader exists,
     * reqCount keeps its previous value, which is 0 during construction.
     */
    public final void setRequestCount(int count){
        String optSection;
        if (AdConfig.isCloudEnabled(placeId)){
            optSection = "load_ad_opt_section_" + placeId;
            AdLog.log(LogTag.AD, new Object[]{"setReqCnt bd optSection = " + optSection});
            //云控打开的时候请求百度广告个数
            ConfigReader sdkConfigReader = AdSdkHolder.getInstance().getConfigReader();
            if (sdkConfigReader != null) {
                reqCount = sdkConfigReader.getInt(1, optSection
                        , "load_ad_opt_bd_req_num_key"
                        , 1);
            }
            AdLog.log(LogTag.AD, new Object[]{"云控请求百度广告个数：" + reqCount  + " placeId: " + placeId});
        } else {
            reqCount = count;
        }
    }

    public static boolean containsTitle(BdAdLoader loader, List adList, String adTitle) {
        return loader.containsTitle(adList, adTitle);
    }

    public static void reportStatsFull(BdAdLoader loader, int loadTime, int event, int errorCode, int realReturnCnt) {
        loader.reportStatsFull(loadTime, event, errorCode, realReturnCnt);
    }

    public static void reportStats(BdAdLoader loader, int loadTime, int event, int errorCode) {
        loader.reportStats(loadTime, event, errorCode);
    }

    /**
     * Collects expired ads first and removes them with one removeAll, logging each title; callers
     * hold the adList lock around it.
     */
    public void removeExpired(List<AdData> adList) {
        if (adList == null || adList.size() == 0) {
            return;
        }
        List<AdData> removeList = new ArrayList<>();
        for (AdData data : adList) {
            if (data.isExpired()) {  //广告过期了
                AdLog.error("baidu ad is unAvailble && removed, title is " + data.getAdTitle());
                removeList.add(data);
            }
        }
        adList.removeAll(removeList);
    }
    public final boolean containsTitle(List<AdData> adList, String adTitle) {
        for (AdData ad : adList) {
            if (ad.getAdTitle().equals(adTitle)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initAndLoad(String appKey) {
    	// Only the first call builds the SDK loader, so slotId and the callback's key stay fixed
    	// to the first appKey.
    	if (bdSdkLoader == null) {
            this.slotId = appKey;
    		bdSdkLoader = new AdLoaderManager();
    		bdSdkLoader.initContext(BaseApplication.getContext());
    		bdSdkLoader.initBaiduAd(appKey, new BdLoadCallback(this, appKey));
		}
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void loadAd() {
        int remainedReqCnt;
        synchronized (adList) {
            removeExpired(adList);
            remainedReqCnt = adList.size();
        }
        // The clamp persists, so a configured or passed count of 0 becomes 1 for every later
        // request.
        if (reqCount < 1) {
            reqCount = 1;
        }
        // The cache counts as ready only when it holds more than reqCount ads: with reqCount 2,
        // three cached ads notify at once, while two start a new request. If initAndLoad was never
        // called, neither branch runs and no callback fires.
        if (remainedReqCnt > reqCount) {
            notifyLoaded("bd");
        } else if (bdSdkLoader != null) {
            loadStartTime = System.currentTimeMillis();
            bdSdkLoader.setBaiduImgWidth(480);
            bdSdkLoader.setBaiduImgHeight(253);
            bdSdkLoader.setBaiduWithApp(true);
            bdSdkLoader.setBaiduWidthBigPic(true);
            bdSdkLoader.loadBaiduAd(reqCount);
        }
    }

    @Override
    public void clearAds() {
        synchronized(adList) {
            adList.clear();
        }
    }

    @Override
    public List<AdData> peekAds(int count) {
        return null;
    }

    /**
     * Takes ads from the head in order. The size check follows the add, so a count of 0 or less
     * still returns one ad when any remain, and an empty cache gives an empty list rather than
     * null.
     */
    @Override
    public List<AdData> pullAds(int count) {
        List<AdData> retList = new ArrayList<>();
        synchronized(adList) {
            removeExpired(adList);
            int total = adList.size();
            for (int i = 0; i < total; i++) {
                AdData ad = adList.get(i);
                ad.resetReported();
                ad.markShowTime();
                retList.add(ad);
                if (retList.size() >= count) {
                    break;
                }
            }
            adList.removeAll(retList);
        }
        return retList;
    }

    public final void reportStats(int loadTime, int event, int errorCode) {
        reportStatsFull(loadTime, event, errorCode, 0);
    }

    /**
     * Nothing is reported until initAndLoad has set slotId; the fixed source byte 3 sets these
     * rows apart from the gdt and tt loaders' rows.
     */
    public final void reportStatsFull(int loadTime, int event, int errorCode, int realReturnCnt) {
        if (!(TextUtils.isEmpty(placeId) || TextUtils.isEmpty(slotId))) {
            AdTracker.getInstance().getReporter()
                    .report(placeId, slotId, (byte) 3,loadTime, 0, 0,event, errorCode, realReturnCnt);
        }
    }

}
