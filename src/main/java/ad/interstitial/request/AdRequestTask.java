/*
 * One attempt to load an ad from a single source, run on a pool thread. call starts a 3000 ms
 * timeout on the handler, starts the source's load with a LoadCallback, and waits on lock. The
 * wait ends when the callback or TimeoutTask sets adLoaded, adFailed or timedOut and calls notify.
 * LoadCallback posts a success to the listener. A failure reaches the listener only when
 * lastSource is set, through handleError posting an ErrorTask; for earlier sources a failure just
 * ends the wait so the next source can be tried.
 */
package ad.interstitial.request;

import android.os.Handler;

import java.util.concurrent.Callable;

import ad.interstitial.api.IInterstitialLoader;
import ad.interstitial.api.IInterstitialLoadListener;
import app.screen.Logger2;

public class AdRequestTask implements Callable<Boolean> {
    /**
     * The outcome flags are volatile because the source's callback and TimeoutTask on the handler
     * thread write them, while the pool thread waiting in call reads them.
     */
    private volatile boolean adLoaded;
    private volatile boolean adFailed;
    private volatile boolean cancelled;
    private volatile boolean lastSource;
    private volatile boolean timedOut;
    private volatile boolean preload;
    private String placeId;
    private IInterstitialLoader adSource;
    private Handler handler;

    /**
     * Monitor for the wait in call; each notify on it comes after the matching flag has been set.
     */
    private final Object lock = new Object();

    private Runnable timeoutTask = new TimeoutTask(this);
    private IInterstitialLoadListener callback;


    public AdRequestTask(boolean lastSource, IInterstitialLoader adSource, String placeId, boolean preload, IInterstitialLoadListener callback, Handler handler) {
        this.lastSource = lastSource;
        this.adSource = adSource;
        this.placeId = placeId;
        this.preload = preload;
        this.callback = callback;
        this.handler = handler;
    }
    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isAdFailed() {
        return adFailed;
    }

    public boolean isLastSource() {
        return lastSource;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public void setAdFailed(boolean adFailed) {
        this.adFailed = adFailed;
    }


    public String getPlaceId() {
        return placeId;
    }

    public IInterstitialLoader getAdSource() {
        return adSource;
    }

    public boolean isTimedOut() {
        return timedOut;
    }
    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public IInterstitialLoadListener getCallback() {
        return callback;
    }

    public Handler getHandler() {
        return handler;
    }

    public Object getLock() {
        return lock;
    }

    public Runnable getTimeoutTask() {
        return timeoutTask;
    }


    @Override
    public Boolean call() {
        startTimeoutTimer();
        adSource.load(preload, new LoadCallback(this));
        // 等待广告结果返回，或者执行lock.notify()
        synchronized (lock) {
            try {
                // The flags, not the notify, decide when to stop, so a notify that lands before
                // wait starts, or a spurious wakeup, does no harm.
                while (!adLoaded && !adFailed && !timedOut) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The last source returns true even on failure so that AdLoadRunnable stops; handleError
        // posts that failure to the listener.
        if (lastSource) {
            return true;
        }
        return adLoaded;
    }


    private void startTimeoutTimer() {
        // The extra thread only posts TimeoutTask to the handler with a delay, so the timeout
        // itself runs on the handler's thread.
        new Thread(new DelayedStartTask(this)).start();
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Shared by source errors and TimeoutTask; their callers set adFailed or timedOut first, so
     * the woken call leaves its loop.
     */
    public void handleError(int code, String message) {
        Logger2.info(placeId + ":" + adSource.getClass().getSimpleName() + " [loadInterstitialAd] handlerOnError, message is " + message + " code:" + code);
        synchronized (lock) {
            lock.notify();
        }

        // 执行到最后一个广告源还是失败的时候，才执行一次回调
        if (lastSource && callback != null) {
            handler.post(new ErrorTask(this, code, message));
        }
    }

}
