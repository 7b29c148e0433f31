// Stand-in of the rewarded-ad SDK, which is an ad service and is not rebuilt here: told when the
// user has earned the reward.
package com.google.android.gms.ads.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
