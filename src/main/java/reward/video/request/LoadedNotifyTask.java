/*
 * Delivers a source's load result to the request's listener on the handler thread. A null ad
 * becomes error 10001, so the listener gets either an ad or an error.
 */
package reward.video.request;

import static reward.video.request.AdSourceRequest.getListener;

import e.f.ad.reward.api.RewardAd;

public class LoadedNotifyTask implements Runnable {

	public final RequestCallback callback;
	public final RewardAd ad;

	public LoadedNotifyTask(RequestCallback callback, RewardAd ad) {
		this.callback = callback;
		this.ad = ad;
	}

	@Override
	public void run() {
		if (ad == null) {
			getListener(callback.owner).onError(10001, "IRewardVideoAd is null");
		} else {
			getListener(callback.owner).onLoaded(ad);
		}
	}
}
