/*
 * Runs one ad source's load as a Callable on a pool thread and blocks until that source ends.
 * call() arms a 3-second timeout, asks the source to load with a RequestCallback, then waits on
 * lock until cached, failed or timedOut is set. RequestCallback and TimeoutTask set those flags
 * and notify the lock. The returned Boolean tells LoadSequenceTask whether to stop trying sources.
 */
package reward.video.request;

import android.os.Handler;

import java.util.concurrent.Callable;

import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.api.RewardAdSourceLoader;
import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.stat.AdTracker;

public class AdSourceRequest implements Callable<Boolean> {

	/**
	 * Set true by RequestCallback.onLoaded unless the request has timed out; TimeoutTask skips its
	 * error when this is set.
	 */
	public volatile boolean loaded;
	public volatile boolean timedOut;
	public volatile boolean failed;
	public volatile boolean cached;
	public final Object lock = new Object();
	public String placeId;
	public Handler handler;
	public volatile boolean preload;
	/**
	 * Created once per request, so the delayed post reads this request's own flags.
	 */
	public Runnable timeoutTask = new TimeoutTask(this);
	public RewardAdSourceLoader adSource;
	public RewardAdLoadListener listener;
	/**
	 * Only the last source forwards errors to the listener; earlier sources fail silently so the
	 * next one can be tried.
	 */
	public volatile boolean lastSource;
	public int sourceIndex;
	/**
	 * Set when LoadSequenceTask moves on to another source; ClosedNotifyTask checks it before
	 * forwarding a cached ad.
	 */
	public volatile boolean cancelled;



	public AdSourceRequest(boolean lastSource, RewardAdSourceLoader adSource, String placeId, boolean preload, int sourceIndex, RewardAdLoadListener callback, Handler handler) {
		this.adSource = adSource;
		this.placeId = placeId;
		this.handler = handler;
		this.preload = preload;
		this.lastSource = lastSource;
		this.listener = callback;
		this.sourceIndex = sourceIndex;
	}

	/**
	 * The delay is posted from a fresh thread onto the handler, so the timeout itself runs on the
	 * handler's thread.
	 */
	public final void startTimeoutWatch() {
		new Thread(new DelayedTimeoutPoster(this)).start();
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public Boolean call() {

		// The timeout is armed before the load starts, so a source that never calls back still has
		// the timeout task run after 3 seconds.
		startTimeoutWatch();
		AdTracker.getInstance().getLoadTracker().trackSource(placeId, (byte) 1, adSource.getAdSource(), 0, null);
		adSource.loadAd(preload,sourceIndex, new RequestCallback(this));

		synchronized (lock) {
			try {
				// The loop re-checks the flags so that a spurious wakeup does not end the wait.
				while (!cached && !failed && !timedOut) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Example: with sources [A, B], A failing returns false, so B is tried; B returns true
		// whatever its result, which ends the loop.
		return lastSource ? true : loaded;
	}

	/**
	 * Wakes call() and, for the last source only, posts the error to the listener on the handler
	 * thread. Callers set failed or timedOut first so the woken wait loop can exit.
	 */
	public final void handleError(int code, String message) {
		AdLog.logMessage("RewardVideoAd", placeId + ":" + adSource.getClass().getSimpleName() + " [loadRewardVideoAd] handlerOnError, message is " + message);
		synchronized (lock) {
			lock.notify();
		}

		if (lastSource && listener != null) {
			handler.post(new ErrorNotifyTask(this, code, message));
		}
	}

	public static boolean isLoaded(AdSourceRequest request) {
		return request.loaded;
	}

	public static boolean isFailed(AdSourceRequest request) {
		return request.failed;
	}

	public static String getPlaceIdOf(AdSourceRequest request) {
		return request.placeId;
	}

	public static RewardAdSourceLoader getAdSourceLoader(AdSourceRequest request) {
		return request.adSource;
	}

	public static boolean isTimedOut(AdSourceRequest request) {
		return request.timedOut;
	}

	public static RewardAdLoadListener getListener(AdSourceRequest request) {
		return request.listener;
	}

	public static Handler getHandler(AdSourceRequest request) {
		return request.handler;
	}

	public static boolean isCancelled(AdSourceRequest request) {
		return request.cancelled;
	}

	public static Object getLock(AdSourceRequest request) {
		return request.lock;
	}

	public static boolean setLoaded(AdSourceRequest request, boolean loaded) {
		return request.loaded = loaded;
	}

	public static boolean setFailed(AdSourceRequest request, boolean failed) {
		return request.failed = failed;
	}

	public static boolean setTimedOut(AdSourceRequest request, boolean timedOut) {
		return request.timedOut = timedOut;
	}

	public static Runnable getTimeoutTask(AdSourceRequest request) {
		return request.timeoutTask;
	}

	public static void handleErrorOf(AdSourceRequest request, int code, String message) {
		request.handleError(code, message);
	}
}
