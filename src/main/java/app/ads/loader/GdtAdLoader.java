/*
 * Keeps a cache of gdt-backed feed ads for one placement, refilled through an SDK loader that the
 * first initAndLoad call sets up from a two-part app key. loadAd drops expired entries and then
 * either reports the cache as ready or requests reqCount more. GdtLoadCallback fills adList under
 * its lock, and pullAds hands ads out in order. The request size comes from cloud config when the
 * placement enables it.
 */
package app.ads.loader;

import android.content.Context;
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
import app.common.check.gate.DetectGate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GdtAdLoader extends BaseAdLoader {
    public String placeId;
    public String slotId;
    /**
     * Typed as the imported ad.callback.AdLoaderManager, not this package's class of the same
     * name.
     */
    public AdLoaderManager gdtSdkLoader;
    public List<AdData> adList;
    public boolean autoPlay;
    public int reqCount = 0;
    public int adType = 0;
    public long loadStartTime = 0;

    public GdtAdLoader(String placeId, int reqCount, int adType) {
        this.placeId = placeId;
        setRequestCount(reqCount);
        this.adType = adType;
        adList = new ArrayList<>();
    }

    public static long getLoadStartTime(GdtAdLoader loader) {
        return loader.loadStartTime;
    }

    public static List getAdList(GdtAdLoader loader) {
        return loader.adList;
    }

    public static String getPlaceId(GdtAdLoader loader) {
        return loader.placeId;
    }

    /**
     * With cloud config on, reqCount is read from key "load_ad_opt_gdt_req_num_key" in the
     * placement's section with 1 as the fallback argument; a missing config reader leaves it
     * unchanged. Unlike in the bd loader, the value is not clamped before use.
     */
    public final void setRequestCount(int count){
        String optSection;
        if (AdConfig.isCloudEnabled(placeId)){
            optSection = "load_ad_opt_section_" + placeId;
            AdLog.log(LogTag.AD, new Object[]{"setReqCnt gdt optSection = " + optSection});
            //云控打开的时候请求广点通广告个数
            ConfigReader sdkConfigReader = AdSdkHolder.getInstance().getConfigReader();
            if (sdkConfigReader != null) {
                reqCount = sdkConfigReader.getInt(1, optSection
                        , "load_ad_opt_gdt_req_num_key"
                        , 1);
            }
            AdLog.log(LogTag.AD, new Object[]{"云控请求广点通广告个数：" + reqCount  + " placeId: " + placeId});
        } else {
            reqCount = count;
        }
    }

    public static boolean containsTitle(GdtAdLoader loader, List adList, String adTitle) {
        return loader.containsTitle(adList, adTitle);
    }

    public static void reportStatsFull(GdtAdLoader loader, int loadTime, int event, int errorCode, int realReturnCnt) {
        loader.reportStatsFull(loadTime, event, errorCode, realReturnCnt);
    }

    public static void reportStats(GdtAdLoader loader, int loadTime, int event, int errorCode) {
        loader.reportStats(loadTime, event, errorCode);
    }

    /**
     * Removes expired ads in place through the iterator, without logging; callers hold the adList
     * lock.
     */
    public void removeExpired(List<AdData> adList) {
        if (adList == null || adList.size() == 0) {
            return;
        }
        Iterator iterator = adList.iterator();
        while (iterator.hasNext()) {
            if (((AdData) iterator.next()).isExpired()) {  //广告过期了
                iterator.remove();
            }
        }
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
    	if (gdtSdkLoader == null) {
            Context context = BaseApplication.getContext();
            this.slotId = appKey;
    		gdtSdkLoader = new AdLoaderManager();
    		gdtSdkLoader.initContext(context);
            // The key must split on "_" into exactly two parts. "A_B" initializes the SDK with "A"
            // and "B", while "A" or "A_B_C" leaves gdtSdkLoader created but uninitialized, and the
            // null guard above stops any later call from retrying.
            String[] appkeyArr = appKey.contains("_") ? appKey.split("_") : null;
            if (appkeyArr != null && appkeyArr.length == 2) {
    			gdtSdkLoader.initGdtAd(appkeyArr[0], appkeyArr[1], new GdtLoadCallback(this, appKey));
    			gdtSdkLoader.setGdtBrowserType(3);
    			// Multi-process mode is turned on only while DetectGate reports disabled.
    			if(!DetectGate.isEnabled()) {
    				gdtSdkLoader.setGdtMultiProcess(true);
    			}
    		}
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
        // Any cached ad counts as ready here, unlike the bd loader's more-than-reqCount rule: one
        // cached ad notifies at once, and zero starts a request. Without initAndLoad, neither
        // branch runs.
        if (remainedReqCnt > 0) {
            notifyLoaded("gdt");
        } else if (gdtSdkLoader != null) {
            loadStartTime = System.currentTimeMillis();
            gdtSdkLoader.loadGdtAd(reqCount);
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
     * Same hand-out as the bd loader: ads go out head-first, at least one is returned when the
     * cache is non-empty even for count 0, and an empty cache gives an empty list.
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

    public void setAutoPlay(boolean autoPlay){
    	this.autoPlay = autoPlay;
    }

    public final void reportStats(int loadTime, int event, int errorCode) {
        reportStatsFull(loadTime, event, errorCode, 0);
    }

    /**
     * Skipped until initAndLoad sets slotId; the fixed source byte 4 tags these rows.
     */
    public final void reportStatsFull(int loadTime, int event, int errorCode, int realReturnCnt) {
        if (!(TextUtils.isEmpty(placeId) || TextUtils.isEmpty(slotId))) {
            AdTracker.getInstance().getReporter()
                    .report(placeId, slotId, (byte) 4,loadTime, 0,
                            0,event, errorCode, realReturnCnt);
        }
    }

}
