// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded interstitial test ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.TestAdServer;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends TestAdServer.FullScreenAd {
    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        TestAdServer.load(adUnitId, callback, new RewardedInterstitialAd());
    }

    /** The listener hears the configured reward before the ad is dismissed. */
    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        // The reward always comes here. The SDK grants it only once the user has met the ad's
        // reward condition.
        present(() -> {
            final String type = TestAdServer.rewardType();
            final int amount = TestAdServer.rewardAmount();
            if (listener != null) listener.onUserEarnedReward(new RewardItem() {
                public String getType() { return type; }
                public int getAmount() { return amount; }
            });
        });
    }
}
