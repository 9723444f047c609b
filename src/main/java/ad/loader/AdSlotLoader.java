package ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import ad.config.model.AdConfig;
import app.ads.sdk.feed.base.loader.BaseAdLoader;

/**
 * Loads one slot's ads source by source: the slot's source list comes from AdConfigManager
 * (AdListResultHandler), then each source's loader is asked in turn until one brings ads
 * (LoadSuccessTask, LoadFailTask); with a refresh interval the slot loads again later. The
 * callback hears of the slot's success or its last error.
 */
public class AdSlotLoader implements BaseAdLoader.ResultListener {
    public final Context context;
    public final String posId;
    public final AdLoadCallback callback;
    public final Object adLock = new Object();
    public List<AdConfig> adList = new ArrayList<>();
    public AdListFilter adListFilter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<BaseAdLoader> pendingAds = new ArrayList<>();
    public long refreshMillis;
    public int index;
    public int errorCode;
    public boolean stopped;
    public boolean finished;
    public boolean loaded;

    public AdSlotLoader(Context context, String posId, long refreshMillis, AdLoadCallback callback) {
        this.context = context;
        this.posId = posId;
        this.refreshMillis = refreshMillis;
        this.callback = callback;
    }

    public void load() {
        stopped = false;
        AdConfigManager.getInstance().loadAdList(posId, new AdListResultHandler(this));
        handler.postDelayed(new LoadTimeoutChecker(this), 4000);
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Takes the result of the source being loaded; false for a result nobody waits for any more. */
    public boolean handleResult(String posId, boolean success, String errorMsg) {
        synchronized (pendingAds) {
            if (pendingAds.isEmpty()) {
                return false;
            }
            pendingAds.clear();
        }
        if (success) {
            loaded = true;
        } else {
            errorCode = 10002;
        }
        return true;
    }

    @Override
    public void onLoaded(BaseAdLoader loader, String name) {
        handler.post(new LoadSuccessTask(this, posId));
    }

    @Override
    public void onFailed(BaseAdLoader loader, String name, int code, String message) {
        handler.post(new LoadFailTask(this, posId, message));
    }

    public static AdListFilter getAdListFilter(AdSlotLoader loader) { return loader.adListFilter; }

    public static Handler getHandler(AdSlotLoader loader) { return loader.handler; }

    public static List<BaseAdLoader> getPendingAds(AdSlotLoader loader) { return loader.pendingAds; }

    public static boolean isStopped(AdSlotLoader loader) { return loader.stopped; }

    public static boolean shouldRefresh(AdSlotLoader loader) { return loader.refreshMillis > 0; }

    public static void setLoaded(AdSlotLoader loader, boolean loaded) { loader.loaded = loaded; }

    public static void setErrorCode(AdSlotLoader loader, int errorCode) { loader.errorCode = errorCode; }

    /** A finished slot shows its ads, or reports its error when no source brought any. */
    public static void setFinished(AdSlotLoader loader, boolean finished) {
        loader.finished = finished;
        if (finished) {
            loader.handler.post(loader.loaded ? new ShowTask(loader) : new ReportErrorTask(loader, loader.errorCode));
        }
    }

    /** The sources with a weight; those with none are switched off. */
    public static List<AdConfig> removeExpired(AdSlotLoader loader, List<AdConfig> configs) {
        List<AdConfig> valid = new ArrayList<>();
        if (configs != null) {
            for (AdConfig config : configs) {
                if (config != null && config.weight > 0) {
                    valid.add(config);
                }
            }
        }
        return valid;
    }

    public static void notifyLoadSuccess(AdSlotLoader loader) {
        loader.index = 0;
        loader.finished = false;
    }

    public static void notifyAdListReady(AdSlotLoader loader) {
        loadNext(loader);
    }

    public static void resetLoader(AdSlotLoader loader) {
        synchronized (loader.pendingAds) {
            loader.pendingAds.clear();
        }
    }

    /** Asks the next source; with none left the slot is finished. */
    public static void loadNext(AdSlotLoader loader) {
        AdConfig config;
        synchronized (loader.adLock) {
            config = loader.index < loader.adList.size() ? loader.adList.get(loader.index++) : null;
        }
        if (config == null) {
            setFinished(loader, true);
            return;
        }
        BaseAdLoader source = AdLoaderFactory.createLoader(loader.context, config, Math.max(1, config.count), 0, loader.posId);
        if (source == null) {
            loadNext(loader);
            return;
        }
        synchronized (loader.pendingAds) {
            loader.pendingAds.add(source);
        }
        source.resultListener = loader;
        source.initAndLoad(config.codeId);
        source.loadAd();
    }

    public static void scheduleNextLoad(AdSlotLoader loader) {
        loader.handler.post(new ShowTask(loader));
        loader.handler.postDelayed(new RefreshTask(loader), loader.refreshMillis);
    }

    public static void refreshAds(AdSlotLoader loader) {
        if (!loader.stopped) {
            loader.loaded = false;
            loader.load();
        }
    }

    public static void showAds(AdSlotLoader loader) {
        if (loader.callback != null) {
            loader.callback.onLoadSuccess(loader.posId);
        }
    }

    public static void reportError(AdSlotLoader loader, int errorCode) {
        if (loader.callback != null) {
            loader.callback.onLoadFailed(loader.posId, errorCode, "no ad");
        }
    }
}
