/*
 * Caches tt feed ads for one placement and refills them through a factory-built SDK loader.
 * initAndLoad records the slot key and creates the SDK loader. loadAd either reports three or more
 * cached ads as ready or attaches a new TtLoadListener, which fills adList under its lock, and
 * pullAds hands ads out head-first. lastLoadTime is written by that listener before each report.
 */
package app.ads.loader;

import android.content.Context;
import android.text.TextUtils;

import app.ads.sdk.model.AdData;
import app.ads.sdk.feed.base.loader.BaseAdLoader;
import app.ads.sdk.stat.AdTracker;
import app.ad.gateway.AdFactory;
import app.ad.gateway.FeedAdLoader;
import app.ad.gateway.callback.AdActionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TT广告加载器
 */

public class TtAdLoader extends BaseAdLoader {
    public String placeId;
    public String slotId;
    /**
     * Replaced on every initAndLoad call with a non-empty key; stays null if the factory returns
     * none, which makes loadAd return at once.
     */
    public AdActionHandler ttSdkLoader;
    public List<AdData> adList;
    public long loadStartTime = 0;
    /**
     * Elapsed time of the latest response, set by TtLoadListener through setLoadTime and then
     * passed to the stats report.
     */
    public int lastLoadTime = 0;
    public Context context;

    /**
     * reqCount and adType are accepted but not stored; the list starts with capacity 15.
     */
    public TtAdLoader(String placeId, Context context, int reqCount, int adType) {
        this.context = context;
        this.placeId = placeId;
        adList = new ArrayList<>(15);
    }

    public static int getLoadTime(TtAdLoader loader) {
        return loader.lastLoadTime;
    }

    public static long getLoadStartTime(TtAdLoader loader) {
        return loader.loadStartTime;
    }

    public static List getAdList(TtAdLoader loader) {
        return loader.adList;
    }

    public static String getPlaceId(TtAdLoader loader) {
        return loader.placeId;
    }

    public static String getSlotId(TtAdLoader loader) {
        return loader.slotId;
    }

    public static int setLoadTime(TtAdLoader loader, int loadTime) {
        loader.lastLoadTime = loadTime;
        return loadTime;
    }

    public static String getSdkName() {
        return AdFactory.getSdkVersion();
    }

    @Override
    public void initAndLoad(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            this.slotId = appKey;
            // Passes placeId to the gateway FeedAdLoader's static setPosId before the factory
            // call; this FeedAdLoader comes from app.ad.gateway, not the one AdLoaderManager uses.
            FeedAdLoader.setPosId(placeId);
            ttSdkLoader = AdFactory.createFeedAdLoader();
            if (ttSdkLoader != null) {
                ttSdkLoader.onAction(context, appKey, 3);
            }
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void loadAd() {
        if (ttSdkLoader == null) return;
        int remainedReqCnt;
        synchronized (adList) {
            removeExpired(adList);
            remainedReqCnt = adList.size();
        }
        // Three or more cached ads notify at once, while two start a new attempt. No request call
        // is made here; results arrive through the listener attached below.
        if (remainedReqCnt >= 3) {
            notifyLoaded("tt");
        } else {
            loadStartTime = System.currentTimeMillis();
            ttSdkLoader.setAdListener(new TtLoadListener(this));
        }
    }

    @Override
    public void clearAds() {
        synchronized (adList) {
            adList.clear();
        }
    }

    @Override
    public List<AdData> peekAds(int count) {
        return null;
    }

    /**
     * Head-first hand-out under the list lock. A count of 0 or less still yields one ad when any
     * remain, and an empty cache yields an empty list.
     */
    @Override
    public List<AdData> pullAds(int count) {
        List<AdData> retList = new ArrayList<>();
        synchronized (adList) {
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

    public static void reportStats(TtAdLoader loader, int loadTime, int event, int errorCode) {
        loader.reportStats(loadTime, event, errorCode);
    }

    public static boolean containsTitle(TtAdLoader loader, List adList, String adTitle) {
        return loader.containsTitle(adList, adTitle);
    }

    public static void reportStatsFull(TtAdLoader loader, int loadTime, int event, int errorCode, int realReturnCnt) {
        loader.reportStatsFull(loadTime, event, errorCode, realReturnCnt);
    }

    /**
     * An empty or null incoming title never matches, so untitled ads are not dropped as
     * duplicates. Calling equals on the incoming title keeps null cached titles from throwing.
     */
    public final boolean containsTitle(List<AdData> adList, String adTitle) {
        for (AdData ad : adList) {
            if (!TextUtils.isEmpty(adTitle) && adTitle.equals(ad.getAdTitle())) {
                return true;
            }
        }
        return false;
    }

    public final void removeExpired(List<AdData> adList) {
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

    public final void reportStats(int loadTime, int event, int errorCode) {
        reportStatsFull(loadTime, event, errorCode,0);
    }

    /**
     * Reports only after initAndLoad has set slotId, with source byte 5.
     */
    public final void reportStatsFull(int loadTime, int event, int errorCode, int realReturnCnt) {
        if (!(TextUtils.isEmpty(slotId) || TextUtils.isEmpty(placeId))) {
            AdTracker.getInstance().getReporter()
                    .report(placeId, slotId, (byte) 5,loadTime, 0, 0,event, errorCode, realReturnCnt);
        }
    }
}
