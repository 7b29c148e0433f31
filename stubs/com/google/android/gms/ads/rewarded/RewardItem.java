// Stand-in of the rewarded-ad SDK, which is an ad service and is not rebuilt here: the reward
// earned, of which the game reads nothing.
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the SDK's gives amount and type.
 */
public interface RewardItem {
}
