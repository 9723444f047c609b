/*
 * Receives one source's load events for an AdSourceRequest, records them in the request's flags
 * and forwards them to the listener through handler-posted tasks. onCached and onError are the
 * events that end the request's wait; onLoaded only sets flags and may post the ad.
 */
package reward.video.request;

import static reward.video.request.AdSourceRequest.getAdSourceLoader;
import static reward.video.request.AdSourceRequest.getHandler;
import static reward.video.request.AdSourceRequest.getListener;
import static reward.video.request.AdSourceRequest.getLock;
import static reward.video.request.AdSourceRequest.getPlaceIdOf;
import static reward.video.request.AdSourceRequest.handleErrorOf;
import static reward.video.request.AdSourceRequest.isTimedOut;
import static reward.video.request.AdSourceRequest.setFailed;
import static reward.video.request.AdSourceRequest.setLoaded;

import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import app.ads.sdk.stat.AdTracker;

public class RequestCallback implements RewardAdLoadListener {

	public final AdSourceRequest owner;

	public RequestCallback(AdSourceRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(RewardAd rewardAd) {
		AdTracker.getInstance().getLoadTracker().trackSource(getPlaceIdOf(owner), (byte) 2, getAdSourceLoader(owner).getAdSource(), 0, rewardAd);
		// A result that arrives after the timeout is recorded as not loaded and is not posted.
		if (isTimedOut(owner)) {
			setLoaded(owner, false);
		} else {
			setLoaded(owner, true);
		}

		// A null ad counts as a failure. It is still posted for the last source, where
		// LoadedNotifyTask turns it into error 10001.
		if (rewardAd == null) {
			setLoaded(owner, false);
			setFailed(owner, true);
		}

		if ((rewardAd != null || owner.lastSource) && !isTimedOut(owner) && getListener(owner) != null) {
			getHandler(owner).post(new LoadedNotifyTask(this, rewardAd));
		}
	}

	@Override
	public void onCached(RewardAd rewardAd) {
		AdTracker.getInstance().getLoadTracker().trackSource(getPlaceIdOf(owner), (byte) 3, getAdSourceLoader(owner).getAdSource(), 0, rewardAd);
		if (!isTimedOut(owner) && getListener(owner) != null) {
			getHandler(owner).post(new ClosedNotifyTask(this, rewardAd));
		}
		// The lock is notified after the post, so call() returns only once the cached notice is
		// queued.
		synchronized (getLock(owner)) {
			owner.cached = true;
			getLock(owner).notify();
		}
	}

	@Override
	public void onError(int code, String message) {
		AdTracker.getInstance().getLoadTracker().trackSource(getPlaceIdOf(owner), (byte) 4, getAdSourceLoader(owner).getAdSource(), code, null);
		// failed is set before handleErrorOf wakes call(), so the wait loop sees it and exits.
		setLoaded(owner, false);
		setFailed(owner, true);
		handleErrorOf(owner, code, message);
	}
}
