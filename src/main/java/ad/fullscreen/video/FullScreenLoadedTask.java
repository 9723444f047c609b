/*
 * Runs on the loader's handler and passes a loaded ad to the outer listener, turning a null ad
 * into error 10001 instead.
 */
package ad.fullscreen.video;

import ad.callback2.AdData;

public class FullScreenLoadedTask implements Runnable {
    public final FullScreenListener listener;
    public final AdData ad;

    public FullScreenLoadedTask(FullScreenListener listener, AdData ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad == null) {
            listener.loader.listener.onError(10001, "IFullScreenVideoAd is null");
        } else {
            listener.loader.listener.onAdLoaded(ad);
        }
    }
}
