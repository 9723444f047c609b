/*
 * Manages the ad data for one ad position: it reads per-position settings from a config string,
 * builds a loader, a cache and a resource loader, serves ads from the cache and schedules
 * background fetches and preloads on a thread pool. Callers wait in two FIFO lists, fetch
 * listeners and preload listeners; each ad that reaches the cache answers the head of each list
 * through notifyAdSuccessToListener. setPosId and then initAdPosition must run first, because
 * fetchAd, startPreload and loadConfig use posId, adCache and adLoader without null checks.
 * autoCheckCount and pendingCount decide when a finished load triggers another cache check.
 */
package ad.main.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.AdSdkHolder;
import app.ads.sdk.request.listener.AdLoadListener;
import ad.callback.ThreadPoolManager;
import app.error.ErrorInfo;
import app.cache.manager.AdCacheManager;
import com.ads.sdk.core.pos.config.AdSdkConfig;
import com.ads.sdk.core.pos.config.factory.AdSdkConfigFactory;
import com.ads.sdk.core.pos.config.reader.ConfigReader;
import com.ads.sdk.core.pos.config.splash.SplashConfig;
import com.ads.sdk.core.pos.contract.AdCache;
import com.ads.sdk.core.pos.contract.AdCacheListener;
import com.ads.sdk.core.pos.contract.AdEventSink;
import com.ads.sdk.core.pos.contract.AdLoader;
import com.ads.sdk.core.pos.contract.ResourceLoader;
import app.download2.AdLoaderImpl;
import app.download2.ResourceLoaderImpl;
import com.ads.sdk.debug.AdDebug;
import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.ad.model.AdRequestParams;
import com.ads.sdk.registry.AdSdkRegistry;
import app.ads.sdk.stat.AdTracker;
import app.background2.BackgroundThread2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  广告位的数据加载逻辑
 *  1.加载广告数据
 *  2.维护广告缓存
 *  3.预加载
 */
public class AdMainLogic implements AdEventSink, AdCacheListener {
    private static final String TAG = "AdData";
    private static final String EVENT_TAG = "AdMainLogic";

    public AdSdkConfig cacheFactory = null;
    /**
     * These three stay null until initComponents runs; of the methods here, only
     * checkCacheAndPreload guards against that.
     */
    public AdCache adCache = null;
    public AdLoader adLoader = null;
    public ResourceLoader resLoader = null;

    public String posId = null;
    /**
     * The list is synchronized per call, but compound steps (contains then add, size then remove)
     * also lock on the list itself so they stay atomic together; index 0 is always the next
     * listener served.
     */
    public List<AdLoadListener> fetchListeners = Collections.synchronizedList(new ArrayList<AdLoadListener>(1));
    /**
     * Preload callbacks, used through onStart, onSuccess and onResult; same locking and FIFO order
     * as fetchListeners.
     */
    public List<AdRequestParams> preloadListeners = Collections.synchronizedList(new ArrayList<AdRequestParams>(1));

    /**
     * Read from isNeedToLoadImg (default false); it picks which token hasResToLoad checks and is
     * passed on to resLoader.loadRes.
     */
    public boolean needLoadImg = false;
    /**
     * Read from isNeedToCache in loadConfig, default true.
     */
    public boolean needCache = true;

    /**
     * Guarded by stateLock; once set, onConfigReceived ignores every later config.
     */
    public boolean preloadDone = false;

    public final Object stateLock = new Object();
    public final Object preloadLock = new Object();    // 预加载监听器的锁
    public final Object fetchLock = new Object();  // 拉取监听器的锁


    /**
     * Created on the first loadConfig that gets a non-empty string and reused afterwards, so every
     * bound ad is handed the same instance; checkInitialized warns while it is still null.
     */
    public CacheConfig cacheConfig = null;
    /**
     * Set only when the registry supplies a non-empty default config; a config applied later
     * through onConfigReceived does not set it.
     */
    public boolean initialized = false; // 是否已有默认配置

    public boolean loadingFlag = false;
    public boolean fetchingFlag = false;

    /**
     * Counts preloads started by checkCacheAndPreload since the last reset; it is reset when it
     * reaches 2 or when an ad is added to the cache, so at most two back-to-back automatic
     * preloads run without a successful add.
     */
    public AtomicInteger autoCheckCount = new AtomicInteger(0);  // 自动检测缓存的次数
    /**
     * Decremented per ad in notifyAdSuccessToListener; reaching zero there starts a new cache
     * check.
     */
    public AtomicInteger pendingCount   = new AtomicInteger(0);  // 未完成的加载数， 完成后减1

    /**
     * Both callbacks hold this instance and are handed to adLoader.loadAds and resLoader.loadRes,
     * so load results flow back into this class.
     */
    public AdLoader.AdListCallback    fetchCallback   = new AdListListener(this);      // 广告加载回调
    public ResourceLoader.AdResCallback resLoadCallback = new AdResListener(this);     // 广告资源加载回调

    public void setPosId(String posId) {
        this.posId = posId;
    }
    
    /**
     * Components must exist before loadConfig, which configures adLoader and adCache. With no
     * default config, posId itself is used as the config text: for posId "abc" with an empty
     * default, loadConfig("abc") runs and initialized stays false.
     */
    public void initAdPosition(){
        initComponents();
        String defaultCfg = AdSdkRegistry.getInstance().getConfig().getDefaultConfig(posId);
        logAdEvent(EVENT_TAG, posId, "init_adPosDefaultCfg", "start",
                defaultCfg == null? null : defaultCfg);
        if (TextUtils.isEmpty(defaultCfg)) {
            defaultCfg = posId;
            logAdEvent(EVENT_TAG, posId, "init_adPosDefaultCfg", "fail", null);
        } else {
            initialized = true;
        }

        loadConfig(defaultCfg);
    }

    @Override
    public void onBgPreload(String posId) {
        logAdEvent(EVENT_TAG, this.posId,
                "bgStartPreload", "start", null);
        postPreloadTask((byte) 3);
    }

    @Override
    public void startPreload(String posId, AdRequestParams adPreloadListener) {
        logAdEvent(EVENT_TAG, this.posId,
                "userStartPreload", "start", null);

        // 如果已经满了 就不加载 直接返回
        if(!adCache.hasSpace()){
            logAdEvent(EVENT_TAG, this.posId,
                    "userStartPreload", "success", "no need to preload");
            if (adPreloadListener != null) {
                adPreloadListener.onSuccess();
            }
            return;
        }

        if (adPreloadListener != null) {
            addPreloadListener(adPreloadListener);
        }
        postPreloadTask((byte) 2);
    }

    @Override
    public void onConfigReceived(String config) {
        if (!isPreloadDone()) {
            if (TextUtils.isEmpty(config)){
                return;
            }

            loadConfig(config);
            markPreloadDone();
        }
    }

    @Override
    public AdData fetchAd(String posId, AdLoadListener listener, boolean hasShowed, Bundle bundle) {
        logAdEvent(EVENT_TAG, this.posId,
                "userFetchAd", "start", null);
        checkInitialized();
        if(this.posId.compareToIgnoreCase(posId) != 0){
            AdTracker.getInstance().getReporter().report(posId, (byte) 1, 10, 205, 0);
            return null;
        }
        AdData ad = adCache.getOneAd(hasShowed);

        // A null ad counts as not rewarded, so an empty cache takes the no-ad paths below.
        boolean isReward = ( ad != null ? ad.isRewarded() : false );
        if( isReward ){
            adCache.clearCache();
        }

        // 命中 isRewarded 的广告时清空缓存，不返回该广告
        boolean hasReady = (ad != null) && !isReward;
        ad = isReward ? null : ad;

        if( hasReady ){

            AdTracker.getInstance().getReporter().report(posId, (byte) 1, 1);
            postFetchTask((byte) 2, bundle);

            logAdEvent(EVENT_TAG, this.posId,
                    "userFetchAd", "success", (ad != null ? ad.getAdTitle() + " ad type:" + ad.getLevel() : null));
        } else if(listener != null){

            logAdEvent(EVENT_TAG, this.posId, "userFetchAd", "fail", "startAsyncPreload");
            if(isReward ){
                fetchWithListener((byte) 4, listener, bundle);
            }else{
                fetchWithListener((byte) 1, listener, bundle);
            }
        }else{
            if(isReward ){
                postFetchTask((byte) 4, bundle);
            }else {
                postFetchTask((byte) 7, bundle);
            }
        }

        return ad;
    }

    @Override
    public void onCacheAddSuccess() {
        AdLog.log(TAG, new Object[]{"广告成功添加进缓存"+"  mPosId "+this.posId});

        autoCheckCount.set(0);
    }

    @Override
    public void onCacheAddFailed() {
        AdLog.log(TAG, new Object[]{"广告相同添加进缓存失败"+"  mPosId "+this.posId});
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////// start
    /**
     *   初始化部分
    */
    public final void initComponents() {
        // Calling this again replaces every component, discarding the old cache with its ads.
        cacheFactory = AdSdkConfigFactory.create();
        adLoader = new AdLoaderImpl();
        adCache = new AdCacheManager();
        resLoader = new ResourceLoaderImpl();

        registerCacheObserver();
    }

    /**
     * Only an AdCacheManager is handed this instance as its listener; other AdCache
     * implementations get no listener from here.
     */
    public final void registerCacheObserver() {
        if (adCache instanceof AdCacheManager) {
            ((AdCacheManager) adCache).setCacheStore(this);
        }
    }



    public final boolean isPreloadDone() {
        // Read and write share stateLock so preloadDone is seen consistently across threads.
        synchronized (stateLock) {
            return preloadDone;
        }
    }

    public final void markPreloadDone() {
        synchronized (stateLock) {
            this.preloadDone = true;
        }
    }

    public final void addPreloadListener(AdRequestParams listener) {
        // contains uses equals, so a listener already queued is not added a second time and gets a
        // single callback.
        synchronized (preloadListeners) {
            if (!preloadListeners.contains(listener)) {
                preloadListeners.add(listener);
            }
        }
    }

    public final void clearPreloadListeners() {
        synchronized (preloadListeners) {
            preloadListeners.clear();
        }
    }

    public final void addFetchListener(AdLoadListener listener) {
        synchronized (fetchListeners) {
            if (!fetchListeners.contains(listener)) {
                fetchListeners.add(listener);
            }
        }
    }

    public final void clearFetchListeners() {
        synchronized (fetchListeners) {
            fetchListeners.clear();
        }
    }
    
    /**
     * Every value is read through ConfigReader under posId with a fallback: request count 3, cache
     * max 10, cache min 3, showed-cache size 20, request version 21. An empty config changes
     * nothing, leaving the previous settings in place.
     */
    public final void loadConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }

        ConfigReader reader = new ConfigReader(config);
        int adRequestCnt = 3;
        int adCacheMaxSize = 10;
        int adCacheMinSize = 3;
        int adShowedCacheSize = 20;


        // 是否需要加载
        needLoadImg = reader.getBoolean(posId,"isNeedToLoadImg",false);
        needCache = reader.getBoolean(posId, "isNeedToCache", true);

        // 请求广告策略参数
        adRequestCnt = reader.getInt(posId, "adRequestCnt", adRequestCnt);
        adCacheMaxSize = reader.getInt(posId, "adCacheMaxSize", adCacheMaxSize);
        // The same minimum size goes to both the loader and the cache.
        adCacheMinSize = reader.getInt(posId, "adCacheMinSize", adCacheMinSize);

        // 缓存策略参数
        adShowedCacheSize = reader.getInt(posId, "adShowedCacheSize", adShowedCacheSize);
        
        // 是否显示点击下载的提示
        boolean showClickDownloadTip = reader.getBoolean(posId, "isShowClickDownloadTip", false);
        
        // 获取 picks 广告的 version值
        int requestVersion = reader.getInt(posId, "picksAdRequestVersion", 21);

        //可配置开屏广告的展示次数
        app.cloud.store.ConfigReader defaultConfigReader = AdSdkHolder.getInstance().getConfigReader();
        int defSplashShowTimes = 3;
        // Without a cloud config reader the splash default stays 3; the position's own config can
        // still override it.
        if (defaultConfigReader != null) {
            defSplashShowTimes = defaultConfigReader.getInt(14,
                                                            "common_splash_section",
                                                            "splash_ad_show_time", 3);
        }
        // 上游下发配置广告展示次数
        int splashShowTimes = reader.getInt(posId, "splashAdShowTimes", defSplashShowTimes);

        //获取广告请求类型
        int reqType = reader.getInt(posId, "adReqType", 0);

        //获取能否从聚合(juhe)请求的标记
        boolean loadFromJuhe = reader.getBoolean(posId, "adIsLoadFromJuhe",true);

        // Zero or negative values are not applied, so SplashConfig keeps whatever count it already
        // has.
        if(splashShowTimes>0){
            SplashConfig.setShowTimes(splashShowTimes);
        }

        adLoader.configure(posId, adRequestCnt, adCacheMinSize, requestVersion, reqType);
        adLoader.setLoadFromJuhe(loadFromJuhe);
        adCache.configure(adCacheMinSize, adCacheMaxSize, adShowedCacheSize);
        
        if (cacheConfig == null) {
            cacheConfig = new CacheConfig();
        }

        // Updating the shared object in place means a later loadConfig changes the values seen
        // through every ad already bound to it.
        cacheConfig.showClickDownloadTip = showClickDownloadTip;
        cacheConfig.requestVersion = requestVersion;

        AdLog.log(TAG, new Object[]{"init:posid:"+posId+";mIsNeedLoadAdImg:"+String.valueOf(needLoadImg)});
    }

    /**
     * An ad with no token is bound, cached as non-rewarded and announced to listeners at once;
     * otherwise resLoader fetches its resources and resLoadCallback takes over the rest.
     */
    public final void loadAdResource(byte type, AdData ad) {
        final boolean needsResLoad = hasResToLoad(ad);

        if (!needsResLoad) {
            // 无需加载资源，直接加入缓存并通知
            logAdEvent(EVENT_TAG, this.posId, "checkIsNeedToLoadAdRes", "fail",
                    "not preloadResUrl" + (ad != null ? ad.getAdTitle() : null));
            bindCacheListener(ad, cacheConfig);
            AdLog.debug(TAG, "asyncLoadResource: addOneAdToCache");
            addOneAdToCache(ad, false);

            notifyAdSuccessToListener(type);
            return;
        }

        logAdEvent(EVENT_TAG, this.posId, "loadAdRes", "start",
                ad != null ? ad.getAdTitle() : null);
        resLoader.loadRes(type, ad, resLoadCallback, needLoadImg);
    }

    /**
     * False for a null ad or an empty token; the token checked depends on needLoadImg.
     */
    public final boolean hasResToLoad(AdData ad) {
        if (ad == null) {
            return false;
        }
        return !TextUtils.isEmpty(ad.getToken(needLoadImg));
    }

    public final void asyncNotifyAds(byte type, List<AdData> adList) {
        // Runs AdResLoadTask on BackgroundThread2 rather than the calling thread.
        BackgroundThread2.post(new AdResLoadTask(this, adList, type));
    }

    /**
     * Listeners are copied first so callbacks can add or remove listeners without disturbing the
     * loop; unlike dispatchFetchResult, none are removed.
     */
    public final void dispatchFetchSuccess(List<AdData> ads) {
        int listenerCount = fetchListeners.size();
        if (listenerCount == 0) {
            return;
        }

        List<AdLoadListener> listeners = new ArrayList<>(listenerCount);
        listeners.addAll(fetchListeners);
        for (AdLoadListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onAdsLoaded(ads);
        }
    }

    /**
     * Drains at most the number of listeners seen at the start; each is removed and called while
     * the list lock is held. If others removed entries meanwhile, the loop stops once the list is
     * empty, and listeners added during the loop beyond that count stay queued.
     */
    public final void dispatchFetchResult(AdError3 e) {
        int listenerCount = fetchListeners.size();
        if (listenerCount == 0) {
            return;
        }

        for (int i = 0; i < listenerCount; i++) {
            synchronized (fetchListeners) {
                if (fetchListeners.size() <= 0) {
                    return;
                }

                AdLoadListener listener = fetchListeners.remove(0);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    }


    /**
     * Same draining rules as dispatchFetchResult, applied to the preload list with onResult.
     */
    public final void dispatchPreloadResult(AdError3 e) {
        int listenerCount = preloadListeners.size();
        if (listenerCount == 0) {
            return;
        }

        for (int i = 0; i < listenerCount; i++) {
            synchronized (preloadListeners) {
                if (preloadListeners.size() <= 0) {
                    return;
                }

                AdRequestParams listener = preloadListeners.remove(0);
                if (listener != null) {
                    listener.onResult(e);
                }
            }
        }
    }

    /**
     * Serves one fetch listener and one preload listener for each loaded ad. The fetch listener
     * gets a fresh ad taken from the cache; if the cache is empty it gets ErrorInfo(3) and the
     * method returns before the preload listener and pendingCount are touched.
     */
    public final void notifyAdSuccessToListener(byte type) {
        AdLoadListener adFetchListener = pollFetchListener();
        AdLog.debug(TAG,
                "notifySingleAdFetchListenerAdSuccess: adFetchListener = " + adFetchListener);
        // 通知广告加载成功
        if (adFetchListener != null) {
            AdData adData = adCache.getOneAd(false);
            if (adData == null) {
                logAdEvent(EVENT_TAG, this.posId,"notifyAdSuccessToListener_fetch", "fail",
                        adData != null ? adData.getAdTitle() : null);
                // 没有可用的广告，通知失败
                adFetchListener.onError(new ErrorInfo(3));
                return;
            }
            List<AdData> adList = new ArrayList<>();
            adList.add(adData);
            logAdEvent(EVENT_TAG, this.posId,
                    "notifyAdSuccessToListener_fetch", "success",
                    adData != null ? adData.getAdTitle() : null);
            AdLog.debug(TAG,
                    "notifySingleAdFetchListenerAdSuccess: adPreloadListener onAdFetchSuccess");
            // 将数据元素返回给调用者
            adFetchListener.onSuccess(adList);
            AdTracker.getInstance().getReporter().report(posId, type, 4);
        }

        AdRequestParams adPreloadListener = pollPreloadListener();
        AdLog.debug(TAG, "notifySingleAdFetchListenerAdSuccess: adPreloadListener = " + adPreloadListener);
        // 通知广告成功
        if (adPreloadListener != null) {
            logAdEvent(EVENT_TAG, this.posId,
                    "notifyAdSuccessToListener_preload", "success", "");
            adPreloadListener.onSuccess();
        }

        // Example: with pendingCount at 1, this drops it to 0 and checkCacheAndPreload runs; at 2
        // it drops to 1 and no check runs.
        pendingCount.getAndDecrement();

        // 已加载完成后, 重新判断缓存是否需要预加载
        if( pendingCount.get() == 0) {
            checkCacheAndPreload((byte) 6);
        }
    }

    // 通知一个拉取监听器和一个预加载监听器失败
    public final void notifyLoadFailed() {
        // Only the head of each list is failed; any others stay queued for later results.
        AdLoadListener adFetchListener = pollFetchListener();
        if (adFetchListener != null) {
            adFetchListener.onError(new ErrorInfo(3));
        }
        AdRequestParams adPreloadListener = pollPreloadListener();
        if (adPreloadListener != null) {
            adPreloadListener.onResult(new ErrorInfo(3));
        }
    }

    /**
     * Works on a copy and leaves every listener queued, since the start event precedes their
     * result.
     */
    public final void notifyPreloadStart() {
        int listenerCount = preloadListeners.size();
        if (listenerCount == 0) {
            return;
        }

        List<AdRequestParams> listeners = new ArrayList<>(listenerCount);
        listeners.addAll(preloadListeners);
        for (AdRequestParams listener : listeners) {
            if (listener == null) {
                continue;
            }

            listener.onStart();
        }
    }

    public final AdLoadListener pollFetchListener() {
        // The size check and the removal share one lock, so two threads cannot both take the last
        // listener; null means nobody is waiting.
        synchronized (fetchListeners) {
            if (fetchListeners.size() <= 0) {
                return null;
            }
            return fetchListeners.remove(0);
        }
    }

    public final AdRequestParams pollPreloadListener() {
        synchronized (preloadListeners) {
            if (preloadListeners.size() <= 0) {
                return null;
            }
            return preloadListeners.remove(0);
        }
    }

    /*
    * 自动检测缓存：缓存有空位时发起预加载，连续检测两次后计数清零
    * */
    public final void checkCacheAndPreload(byte type){
        AdLog.log(TAG, new Object[]{"自动检测缓存"+" mPosId "+this.posId+" Thread_id "+ Thread.currentThread().getId() + " 当前的变量的hashCode值 : " + this.hashCode()});

        // Guards against being called before initComponents.
        if(adCache == null || adLoader == null){
            return;
        }

        AdLog.log(TAG, new Object[]{"检测缓存的次数 start"+" mAutoCheckMaxCount " +autoCheckCount.get()+"  mPosId "+this.posId+" Thread_id "
                +Thread.currentThread().getId()});
        if(autoCheckCount.get() >=2){
            autoCheckCount.set(0);
            return;
        }

        if (adCache.hasSpace()) {
            autoCheckCount.getAndIncrement();
            checkInitialized();
            AdLog.log(TAG, new Object[]{"开始预加载" +"  mPosId "+this.posId+" Thread_id "+Thread.currentThread().getId()});
            logAdEvent(EVENT_TAG, this.posId,
                    "asyncPreload", "start", null);

            // The results come back through fetchCallback; no extras are passed.
            adLoader.loadAds(type, fetchCallback, null);
        }
    }

	
	/**
     * 在线程池中执行拉取任务
     */
    public final void postFetchTask(byte fetchType, Bundle bundle) {
        // Runs AsyncPreloadWithExtrasTask on the shared executor with the caller's bundle, so
        // fetchAd does not block.
        ThreadPoolManager.getExecutor().execute(new AsyncPreloadWithExtrasTask(this, fetchType, bundle));
    }

    public final void postPreloadTask(byte fetchType) {

        ThreadPoolManager.getExecutor().execute(new AsyncPreloadTask(this, fetchType));
    }

    /**
     * The listener is queued before the task is submitted so the task's result can always find it.
     */
    public final void fetchWithListener(byte fetchType, AdLoadListener listener, Bundle bundle) {
        addFetchListener(listener);
        ThreadPoolManager.getExecutor().execute(new AsyncLoadTask(this, fetchType, bundle));
    }

    public final void addOneAdToCache(AdData ad, boolean isRewarded) {
        // The success event is logged before addToCache runs, whatever the cache then does with
        // the ad.
        logAdEvent(EVENT_TAG, this.posId,
                 "addOneAdToCache", "success", null);
        AdLog.log(TAG, new Object[]{"开始将广告加入缓存. posid = " + this.posId});
        adCache.addToCache(ad, isRewarded);
    }

    public final void checkInitialized() {
        // Fires when no default config was found or loadConfig never created cacheConfig, but only
        // shows anything while debugging is enabled; the message is posted to the main looper's
        // Handler for display.
        if (!initialized || cacheConfig == null) {
            if (!AdDebug.isEnabled()){
                return;
            }

            final StringBuilder sb = new StringBuilder();
            sb.append("adsdk: ");
            sb.append("posid=").append(posId).append(" not init").append("; requestVer may error");
            AdLog.log(TAG, new Object[]{sb.toString()});
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ToastTask(this, sb));
        }
    }

    /**
     * info must be non-null.
     */
    public final void bindCacheListener(AdData info, CacheConfig config) {
        info.setAdInfo(config);
    }

    /**
     * Does nothing unless debugging is enabled. Format: "posid:<id> <event> <status>" plus "
     * <extra>" when extra is non-empty, e.g. "posid:abc userFetchAd start".
     */
    public static void logAdEvent(String tag, String posId, String event, String status, String extra) {
        if(!AdDebug.isEnabled()){
            return;
        }
        StringBuilder message = new StringBuilder();
        message.append("posid:").append(posId).append(" ");
        message.append(event).append(" ");
        message.append(status);
        if (!TextUtils.isEmpty(extra)) {
            message.append(" ").append(extra);
        }

        AdLog.log(tag, new Object[]{message.toString()});
    }
//////////////////////////////////////////////////////////////////////////////////////////////////////////// end










    public static class CacheConfig {
        public int requestVersion = 0;
        public boolean showClickDownloadTip = false;
    }
}
