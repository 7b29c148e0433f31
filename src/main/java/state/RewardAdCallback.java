/*
 * Ad-load callback that joins a rewarded ad to the game. It is built with the activity to show on
 * and the callable to run, then handed to the ad loader, which calls exactly one of its two
 * methods. On success the ad is shown at once and earning its reward runs the callable. On failure
 * the error is logged and a toast is shown.
 */
package state;

import android.app.Activity;
import android.util.Log;

import app.wordle.state.WordleState;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welnorix.game.wordle.App;
import com.welnorix.game.wordle.R;

import java.util.concurrent.Callable;

/**
 * Shows the rewarded ad once it has loaded and runs the callable when the reward is earned. A
 * failed load only says so; the game stays as it was.
 */
public final class RewardAdCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final Callable<Void> onReward;

    public RewardAdCallback(Activity activity, Callable<Void> onReward) {
        this.activity = activity;
        this.onReward = onReward;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        ad.show(activity, rewardItem -> {
            try {
                onReward.call();
            } catch (Exception e) {
                // The reward listener cannot throw checked exceptions, so any failure of the
                // callable surfaces as an unchecked IllegalStateException that carries the cause.
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("WORDLE", "reward ad failed: " + error.getMessage());
        WordleState.showToast(App.getStringRes(R.string.msg_reward_failed));
    }
}
