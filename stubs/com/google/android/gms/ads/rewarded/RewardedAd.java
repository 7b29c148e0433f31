// Stand-in of the rewarded-ad SDK, which is an ad service and is not rebuilt here. There is no
// network: loading hands back an ad on the main thread, and showing it shows nothing and reports
// the reward as earned.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Always succeeds and ignores its arguments, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Shows nothing and rewards at once.
        listener.onUserEarnedReward(new RewardItem() { });
    }
}
