/*
 * Loads a full-screen ad from one source as a Callable whose call() blocks on lock until
 * FullScreenListener or FullScreenTimeoutTask sets success, nullResponse or timedOut and notifies.
 * The flags are written and read across the pool thread, the source's callback thread and the
 * handler thread, and they are volatile. Errors reach the outer listener only from the last
 * source's loader. Earlier sources therefore fail without a callback, and the next one is tried.
 */
package ad.fullscreen.video;

import android.os.Handler;

import ad.callback2.AdLoader;
import ad.callback2.LoadListener;
import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.stat.AdTracker;

import java.util.concurrent.Callable;

public class FullScreenLoader implements Callable<Boolean> {
    public final Object lock = new Object();
    public volatile boolean last;
    public AdLoader provider;
    public String placeId;
    public volatile boolean success;
    public LoadListener listener;
    public int timeout;
    public Handler handler;
    public volatile boolean cancelled;
    public volatile boolean timedOut;
    public volatile boolean nullResponse;
    public Runnable timeoutTask = new FullScreenTimeoutTask(this);
    public volatile boolean preload;

    public FullScreenLoader(boolean last, AdLoader provider, String placeId, boolean preload, int timeout, LoadListener listener, Handler handler) {
        this.provider = provider;
        this.placeId = placeId;
        this.handler = handler;
        this.preload = preload;
        this.last = last;
        this.listener = listener;
        this.timeout = timeout;

    }

    @Override
    public Boolean call() {
        startTimeout();

        AdTracker.getInstance().getReporter().report(placeId, (byte) 1, provider.getAdSource(), 0, null);
        provider.load(preload, timeout, new FullScreenListener(this));

        // wait until the ad source answers, fails or times out
        synchronized (lock) {

            try {

                while (!success && !nullResponse && !timedOut) {
                    lock.wait();
                }

            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }

        // Returning true for the last source stops FullScreenLoadTask's loop even on failure. For
        // example, with three sources the third one ends the run whether it loaded or not.
        return last ? true : success;
    }

    public final void startTimeout() {
        new Thread(new FullScreenDelayTask(this)).start();
    }

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Wakes the waiting call() and, for the last source only, posts the error to the outer
     * listener. Callers set nullResponse or timedOut first so the wait loop can exit.
     */
    public final void handleError(int code, String message) {
        AdLog.error("FullScreenAd", placeId + ":" + provider.getClass().getSimpleName() +
                " [loadFullScreenVideoAd] handlerOnError, message is " + message);
        synchronized (lock) {
            lock.notify();
        }

        if (last && listener != null) {
            handler.post(new FullScreenErrorTask(this, code, message));
        }
    }
}
