package app.ads.sdk;

import android.content.Context;
import android.view.View;

import com.ads.sdk.registry.AdSdkRegistry;
import com.cmcm.ad.ui.view.base.BaseCmAdView;

import java.util.HashMap;
import java.util.Map;

import ad.download.AdInfo;
import ad.main.logic.AdMainLogic;
import ad.reward.video.RewardVideoAdManager;
import app.ad.model.AdRequestParams;
import app.ad.view.AdContainer;
import app.ad.view.AdStyle;
import app.ads.fullscreen.FullScreenVideoAdManager;
import app.ads.sdk.model.AdData;
import app.ads.sdk.request.listener.AdLoadListener;
import app.ads.sdk.stat.AdTracker;
import e.p.o.stats.StatBase;

/**
 * The ads' one entry: the feed positions (one AdMainLogic each, made on first use), their views,
 * their reports, and the reward video and full-screen video managers. Its callers name some calls
 * in more than one way (getInstance/getDefault, loadAd/requestAd/load, preload/request, ...):
 * each such name does the same.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, AdMainLogic> positions = new HashMap<>();
    private final Map<String, AdInfo> appInfos = new HashMap<>();

    public static AdManager getInstance() { return INSTANCE; }

    public static AdManager getDefault() { return INSTANCE; }

    public static AdManager getLoader() { return INSTANCE; }

    public static AdManager getAdLoader() { return INSTANCE; }

    public static AdManager getInterstitialLoader() { return INSTANCE; }

    public static AdManager getReporter() { return INSTANCE; }

    public static AdTracker.Reporter getTracker() { return AdTracker.getInstance().getAppReporter(); }

    public static RewardVideoAdManager getRewardAdPlatform() { return RewardVideoAdManager.getInstance(); }

    public static RewardVideoAdManager getRewardPlatform() { return RewardVideoAdManager.getInstance(); }

    public static RewardVideoAdManager getRewardManager() { return RewardVideoAdManager.getInstance(); }

    public static FullScreenVideoAdManager getFullscreenManager() { return FullScreenVideoAdManager.getInstance(); }

    public static FullScreenVideoAdManager getFullScreenLoader() { return FullScreenVideoAdManager.getInstance(); }

    /** The position's logic, set up with its default settings the first time. */
    public AdMainLogic position(String posId) {
        synchronized (positions) {
            AdMainLogic logic = positions.get(posId);
            if (logic == null) {
                logic = new AdMainLogic();
                logic.setPosId(posId);
                logic.initAdPosition();
                positions.put(posId, logic);
            }
            return logic;
        }
    }

    /** Sets a position's settings (AdRequestConfig.toJson). */
    public void setConfig(String posId, String config) {
        AdSdkRegistry.getInstance().getConfig().setDefaultConfig(posId, config);
        position(posId).onConfigReceived(config);
    }

    /**
     * A cached ad of the position, or null; with no ad ready the listener hears of the load, and
     * a load fills the cache again either way.
     */
    public AdData loadAd(String posId, AdLoadListener listener, boolean hasShowed) {
        return position(posId).fetchAd(posId, listener, hasShowed, null);
    }

    public AdData requestAd(String posId, AdLoadListener listener, boolean hasShowed) {
        return loadAd(posId, listener, hasShowed);
    }

    public AdData load(String posId, AdLoadListener listener, boolean hasShowed) {
        return loadAd(posId, listener, hasShowed);
    }

    /** Fills the position's cache; the listener, if any, hears when that is done. */
    public void preload(String posId, AdRequestParams listener) {
        position(posId).startPreload(posId, listener);
    }

    public void request(String posId, AdRequestParams listener) {
        preload(posId, listener);
    }

    public void load(String posId, AdRequestParams listener) {
        preload(posId, listener);
    }

    /** The same preload; reqType and count are the position's own settings. */
    public void preload(String posId, int reqType, int count, AdRequestParams listener) {
        preload(posId, listener);
    }

    public void load(String posId, int reqType, int count, AdRequestParams listener) {
        preload(posId, listener);
    }

    /** The view that shows ad, in the given style; null without an ad. */
    public AdContainer createAdView(Context context, AdData ad, AdStyle style, View convertView) {
        if (context == null || ad == null) {
            return null;
        }
        return new BaseCmAdView(context, ad, style);
    }

    public AdContainer createContainer(Context context, AdData ad, AdStyle style, View convertView) {
        return createAdView(context, ad, style, convertView);
    }

    /** A page asks for the position's ads: one row to the given table (dots read as underscores). */
    public void report(String posId, String table, String extra) {
        new StatBase(table.replace('.', '_')).set("posid", posId).set("extra", extra).report();
    }

    public void setReportInfo(String posId, String table, String extra) {
        report(posId, table, extra);
    }

    public void reportShow(String platform, String posId, int adType) {
        AdTracker.getInstance().getShowReporter().report(posId, 2, adType, 0, platform);
    }

    public void reportClick(String platform, String posId, int adType) {
        AdTracker.getInstance().getShowReporter().report(posId, 3, adType, 0, platform);
    }

    /** Keeps what an ad's installed app is (see AppInstaller) until it is started. */
    public void putAdInfo(String posId, AdInfo info, String refer) {
        synchronized (appInfos) {
            appInfos.put(posId, info);
        }
    }

    /** An ad's installed app was started. */
    public void startAd(AdInfo info, String posId, String refer, int flags, String position) {
        synchronized (appInfos) {
            AdInfo kept = appInfos.remove(posId);
            info = info != null ? info : kept;
        }
        AdTracker.getInstance().getAppReporter().report(posId, 10, flags, 0, info == null ? null : info.getAppId());
    }
}
