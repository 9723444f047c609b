/*
 * Relays load results from the gateway loader back to a ConfigIdRewardSource's caller. A loaded ad
 * is wrapped in an ExpressRewardAd tagged with the owner's place id, config id and ad position
 * before it is passed on. Cached notices reach the listener without an ad, and errors go straight
 * through.
 */
package e.f.ad.reward.platform;

import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.base.ExpressRewardAd;

public class LoadResultCallback implements RewardAdLoadListener {

	public final ConfigIdRewardSource owner;

	public final RewardAdLoadListener listener;

	public final int adPosition;

	public LoadResultCallback(ConfigIdRewardSource owner, RewardAdLoadListener listener, int adPosition) {
		this.owner = owner;
		this.listener = listener;
		this.adPosition = adPosition;
	}

	@Override
	public void onLoaded(RewardAd ad) {
		if (listener != null) {
			ExpressRewardAd expressAd = new ExpressRewardAd(ConfigIdRewardSource.getPlaceId(owner), ConfigIdRewardSource.getConfigId(owner), adPosition, ad);
			listener.onLoaded(expressAd);
		}
	}

	@Override
	public void onCached(RewardAd ad) {
		if (listener != null) {
			listener.onCached(null);
		}
	}

	@Override
	public void onError(int errCode, String message) {
		listener.onError(errCode, message);
	}
}
