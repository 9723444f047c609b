/*
 * LoadListener whose three callbacks do nothing, for preloads that need a listener but no reaction
 * to cached, loaded or failed ads.
 */
package ad.interstitial2;

import ad.callback2.AdData;
import ad.callback2.LoadListener;

public final class EmptyAdCallback implements LoadListener {
    @Override
    public void onAdCached(AdData ad) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onAdLoaded(AdData ad) {
    }
}
