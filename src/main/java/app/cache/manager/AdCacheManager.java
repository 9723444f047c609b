package app.cache.manager;

import android.text.TextUtils;

import com.ads.sdk.core.pos.contract.AdCache;
import com.ads.sdk.core.pos.contract.AdCacheListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.sdk.model.AdData;

/**
 * An ad position's cache: new ads wait in arrival order, at most maxSize of them; an ad taken out
 * to show moves to the shown list (at most showedSize), from which it may come back when the
 * caller accepts a shown ad and no new one is left. Expired ads are dropped; an ad with the title
 * of one already cached is refused.
 */
public class AdCacheManager implements AdCache {
    private final List<AdData> ads = new ArrayList<>();
    private final List<AdData> shown = new ArrayList<>();
    private int minSize = 3;
    private int maxSize = 10;
    private int showedSize = 20;
    private AdCacheListener listener;

    public void setCacheStore(AdCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void configure(int minSize, int maxSize, int showedSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.showedSize = showedSize;
    }

    private void dropExpired(List<AdData> list) {
        Iterator<AdData> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().isExpired()) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized boolean hasSpace() {
        dropExpired(ads);
        return ads.size() < maxSize;
    }

    @Override
    public synchronized boolean needsPreload() {
        dropExpired(ads);
        return ads.size() < minSize;
    }

    @Override
    public synchronized AdData getOneAd(boolean hasShowed) {
        dropExpired(ads);
        if (!ads.isEmpty()) {
            AdData ad = ads.remove(0);
            shown.add(0, ad);
            while (shown.size() > showedSize) {
                shown.remove(shown.size() - 1);
            }
            return ad;
        }
        if (hasShowed) {
            dropExpired(shown);
            return shown.isEmpty() ? null : shown.get(0);
        }
        return null;
    }

    @Override
    public void addToCache(AdData ad, boolean isRewarded) {
        boolean added = false;
        synchronized (this) {
            if (ad != null && !contains(ad) && ads.size() < maxSize) {
                ad.rewarded = isRewarded;
                ads.add(ad);
                added = true;
            }
        }
        if (listener != null) {
            if (added) {
                listener.onCacheAddSuccess();
            } else {
                listener.onCacheAddFailed();
            }
        }
    }

    private boolean contains(AdData ad) {
        for (AdData cached : ads) {
            if (cached == ad || TextUtils.equals(cached.getAdTitle(), ad.getAdTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void clearCache() {
        ads.clear();
        shown.clear();
    }
}
