/*
 * Delivers a load result to the request listener on the handler thread. A null ad, posted only for
 * the last source, becomes error 10001.
 */
package ad.interstitial.request;

import ad.interstitial.api.IInterstitialAd;

public class AdResultTask implements Runnable {
    private final LoadCallback loadCallback;
    private final IInterstitialAd ad;

    public AdResultTask(LoadCallback loadCallback, IInterstitialAd ad) {
        this.loadCallback = loadCallback;
        this.ad = ad;
    }
    @Override
    public void run() {
        if (ad == null) {
            loadCallback.getTask().getCallback().onError(10001, "IInterstitialAd is null");
        } else {
            loadCallback.getTask().getCallback().onAdLoad(ad);
        }
    }
}
