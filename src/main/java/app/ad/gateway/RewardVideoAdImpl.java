/*
 * Adapts a TTRewardVideoAd to RewardAdInstance. bindListener must run first: it stores the
 * response, takes the ad from it and attaches the interaction listener. Until then ad is null, so
 * getInteractionType returns 0 and showing or binding a download listener does nothing.
 */
package app.ad.gateway;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdInstance;
import e.f.ad.reward.api.RewardAdListener;

public class RewardVideoAdImpl implements RewardAdInstance {
    
    public RewardVideoAdResponse response;
    
    public TTRewardVideoAd ad;

    @Override
    public synchronized void bindListener(final RewardAdListener listener, final RewardAd response) {
        // Only a RewardVideoAdResponse replaces the stored response. Any other RewardAd leaves the
        // earlier one in place, and its ad gets the new listener.
        if (response instanceof RewardVideoAdResponse) {
            this.response = (RewardVideoAdResponse) response;
        }
        ad = this.response.getAd();
        ad.setRewardAdInteractionListener(new RewardInteractionListener(this, listener));
    }

    @Override
    public int getInteractionType() {
        if (null == ad) {
            return 0;
        }
        return ad.getInteractionType();
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (null == ad) {
            return;
        }
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void bindDownloadListener(final DownloadListener2 downloadListener, final RewardAd response) {
        if (null == ad) {
            return;
        }
        // The response argument is not read here; the download listener goes on the ad taken by
        // the last bindListener call.
        ad.setDownloadListener(new RewardDownloadListener(this, downloadListener));
    }
}
