/*
 * On the loader's handler, forwards a cached ad to the outer listener unless a newer load has
 * cancelled the loader.
 */
package ad.fullscreen.video;

import ad.callback2.AdData;

public class FullScreenReadyTask implements Runnable {
    public final FullScreenListener listener;
    public final AdData ad;

    public FullScreenReadyTask(FullScreenListener listener, AdData ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (!listener.loader.cancelled) {
            listener.loader.listener.onAdCached(ad);
        }
    }
}
