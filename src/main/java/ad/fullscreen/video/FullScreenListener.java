/*
 * Receives one ad source's load callbacks for a FullScreenLoader, reports each event to AdTracker,
 * updates the loader's flags and wakes the thread blocked in the loader's call(). Cached and
 * loaded results reach the outer listener through tasks posted to the loader's handler. They are
 * dropped once the loader has timed out or has no listener.
 */
package ad.fullscreen.video;

import ad.callback2.AdData;
import ad.callback2.LoadListener;
import app.ads.sdk.stat.AdTracker;

public class FullScreenListener implements LoadListener {
    public final FullScreenLoader loader;

    public FullScreenListener(FullScreenLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdCached(AdData ad) {
        AdTracker.getInstance().getReporter().report(loader.placeId, (byte) 3, loader.provider.getAdSource(), 0, ad);

        if (!loader.timedOut && loader.listener != null) {
            loader.handler.post(new FullScreenReadyTask(this, ad));
        }

        synchronized (loader.lock) {
            loader.lock.notify();
        }
    }

    @Override
    public void onAdLoaded(AdData ad) {
        AdTracker.getInstance().getReporter().report(loader.placeId, (byte) 2, loader.provider.getAdSource(), 0, ad);

        // A load that arrives after the timeout check has fired is recorded as a failure rather
        // than a success.
        if (loader.timedOut) {
            loader.success = false;
        } else {
            loader.success = true;
        }

        // A null ad ends the wait through nullResponse instead of success, and the posted
        // FullScreenLoadedTask turns it into error 10001.
        if (ad == null) {
            loader.success = false;
            loader.nullResponse = true;
        }

        if (!loader.timedOut && loader.listener != null) {
            loader.handler.post(new FullScreenLoadedTask(this, ad));
        }

        synchronized (loader.lock) {
            loader.lock.notify();
        }
    }

    @Override
    public void onError(int code, String message) {
        AdTracker.getInstance().getReporter().report(loader.placeId, (byte) 4, loader.provider.getAdSource(), code, null);
        loader.nullResponse = true;
        loader.handleError(code, message);
    }
}
