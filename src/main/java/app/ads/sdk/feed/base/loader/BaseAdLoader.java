package app.ads.sdk.feed.base.loader;

import java.util.List;

import app.ads.sdk.model.AdData;

/**
 * One ad network's feed loader for a position: it buffers the network's ads and tells its owner
 * (the mixed loader) by notifyLoaded or notifyFailed how a load went.
 */
public abstract class BaseAdLoader {
    public interface ResultListener {
        void onLoaded(BaseAdLoader loader, String name);

        void onFailed(BaseAdLoader loader, String name, int code, String message);
    }

    public ResultListener resultListener;

    public abstract void initAndLoad(String appKey);

    public abstract boolean isLoading();

    public abstract void loadAd();

    public abstract void clearAds();

    public abstract List<AdData> peekAds(int count);

    public abstract List<AdData> pullAds(int count);

    /** What the loader's ads carry as their source (the loader itself). */
    public BaseAdLoader getAdSource() {
        return this;
    }

    public void notifyLoaded(String name) {
        if (resultListener != null) {
            resultListener.onLoaded(this, name);
        }
    }

    public void notifyFailed(String name, int code, String message) {
        if (resultListener != null) {
            resultListener.onFailed(this, name, code, message);
        }
    }
}
