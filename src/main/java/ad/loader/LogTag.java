package ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.config.AdConfigManager;
import ad.config.model.AdConfig;
import app.ads.sdk.feed.base.loader.BaseAdLoader;
import app.ads.sdk.feed.base.request.source.AdSource;
import app.ads.sdk.model.AdData;

/**
 * The mixed feed loader of a position (its log tag is AD): it asks each of the position's sources
 * (AdConfigManager), through the network loaders registered by name or made by AdLoaderFactory,
 * and tells its listener onAdClosed at the first source with ads, or onAdProgress with the last
 * error once every source failed or the time ran out. pullAds takes ads in the sources' order.
 */
public class LogTag implements BaseAdLoader.ResultListener {
    public static final String AD = "AdLoader";
    /** No source would load (no configured network). */
    public static final int NO_SOURCE = 10001;
    /** No source answered in time. */
    public static final int TIMEOUT = 10002;

    public final Context context;
    public final String posId;
    public int prefetchCount;
    public int adCount = 1;
    public int imageCount;
    public int timeout = 8000;
    public boolean autoPlay;
    public boolean loadMore;
    public AdSource.Listener listener;
    public final Map<String, BaseAdLoader> loaders = new LinkedHashMap<>();
    public final List<String> order = new ArrayList<>();
    private final Set<BaseAdLoader> pending = new HashSet<>();
    private boolean answered;
    private int lastError;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            finish(false, TIMEOUT);
        }
    };

    public LogTag(Context context, String posId) {
        this(context, posId, 3);
    }

    public LogTag(Context context, String posId, int prefetchCount) {
        this.context = context;
        this.posId = posId;
        this.prefetchCount = prefetchCount;
    }

    public void registerLoader(String name, BaseAdLoader loader) {
        loaders.put(name, loader);
    }

    public void setTimeout(int timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public void setAdCount(int count) { adCount = count; }

    public void setImageCount(int count) { imageCount = count; }

    public void setAdListener(AdSource.Listener listener) { this.listener = listener; }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    /** A load-more load asks the networks even when their buffers hold ads. */
    public void setLoadMore(boolean loadMore) { this.loadMore = loadMore; }

    public void loadAd() {
        List<BaseAdLoader> started = new ArrayList<>();
        synchronized (this) {
            order.clear();
            for (AdConfig config : AdConfigManager.getInstance().getAdConfigs(posId)) {
                if (!accepts(config)) {
                    continue;
                }
                String name = config.getPlatform();
                BaseAdLoader loader = loaders.get(name);
                if (loader == null) {
                    loader = AdLoaderFactory.createLoader(context, config, Math.max(1, config.count), 0, posId);
                    if (loader == null) {
                        continue;
                    }
                    loaders.put(name, loader);
                }
                if (autoPlay && loader instanceof app.ads.loader.GdtAdLoader) {
                    ((app.ads.loader.GdtAdLoader) loader).setAutoPlay(true);
                }
                if (loadMore) {
                    loader.clearAds();
                }
                loader.resultListener = this;
                loader.initAndLoad(config.codeId);
                order.add(name);
                started.add(loader);
            }
            handler.removeCallbacks(timeoutTask);
            pending.clear();
            pending.addAll(started);
            answered = false;
            lastError = NO_SOURCE;
        }
        if (started.isEmpty()) {
            finish(false, NO_SOURCE);
            return;
        }
        handler.postDelayed(timeoutTask, timeout);
        for (BaseAdLoader loader : started) {
            loader.loadAd();
        }
    }

    /** Whether this loader asks the source (every source here). */
    protected boolean accepts(AdConfig config) {
        return true;
    }

    @Override
    public void onLoaded(BaseAdLoader loader, String name) {
        finish(true, 0);
    }

    @Override
    public void onFailed(BaseAdLoader loader, String name, int code, String message) {
        boolean allFailed;
        synchronized (this) {
            pending.remove(loader);
            lastError = code;
            allFailed = pending.isEmpty();
        }
        if (allFailed) {
            finish(false, code);
        }
    }

    private void finish(boolean loaded, int code) {
        synchronized (this) {
            if (answered) {
                return;
            }
            answered = true;
        }
        handler.removeCallbacks(timeoutTask);
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdClosed();
        } else {
            listener.onAdProgress(code == 0 ? lastError : code);
        }
    }

    public synchronized List<AdData> pullAds(int count) {
        List<AdData> ads = new ArrayList<>();
        for (String name : order) {
            BaseAdLoader loader = loaders.get(name);
            if (loader == null || ads.size() >= count) {
                continue;
            }
            List<AdData> pulled = loader.pullAds(count - ads.size());
            if (pulled != null) {
                ads.addAll(pulled);
            }
        }
        return ads;
    }
}
