package ad.interstitial2;

import ad.sdk.core.platform.video.api.FullScreenVideoAd;
import ad.callback2.LoadListener;

/**
 * Discards every load outcome; used for preloads whose result is not needed.
 */
public final class EmptyAdCallback implements LoadListener {
    @Override
    public void onAdCached(FullScreenVideoAd ad) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onAdLoaded(FullScreenVideoAd ad) {
    }
}
