/* Stand-in for the mediation SDK's TTRewardedAdLoadCallback (see TTAdsSdk). */
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError error);
    void onRewardVideoAdLoad();
    void onRewardVideoCached();
}
