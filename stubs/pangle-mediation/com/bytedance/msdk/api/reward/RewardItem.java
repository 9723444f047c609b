/* Stand-in for the mediation SDK's RewardItem (see TTAdsSdk). */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
