/*
 * Load callback for a rewarded interstitial that shows the ad as soon as it loads, using the given
 * activity and flow. On success it installs AdDismissCallback for the ad's full-screen events
 * before calling show, so dismissal and show failures reach the flow. Earned rewards go to
 * RewardEarnedListener.
 */
package download;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final FragmentActivity activity;
    public final RewardInterstitialFlow listener;
    public RewardedAdLoadCallback(FragmentActivity activity, RewardInterstitialFlow listener) {
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        Intrinsics.checkNotNullParameter(rewardedInterstitialAd, "rewardedInterstitialAd");
        // Set before show so that no full-screen event can occur without a callback in place.
        rewardedInterstitialAd.setFullScreenContentCallback(new AdDismissCallback(this.listener));
        FragmentActivity activity = this.activity;
        RewardInterstitialFlow listener = this.listener;
        rewardedInterstitialAd.show(activity, new RewardEarnedListener(listener));
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        Intrinsics.checkNotNullParameter(loadError, "loadError");
        // A load failure reports the error and a no-reward ending. It then runs onDismiss and
        // dismisses the flow, matching the show-failure path in AdDismissCallback.
        YandexMetrica.reportEvent("RewardedInterLoadError", MapsKt.mapOf(new Pair<>("errorCode", Integer.valueOf(loadError.getCode())), new Pair<>("errorMessage", loadError.getMessage())));
        YandexMetrica.reportEvent("reward_flow_ended_no_reward");
        this.listener.onDismiss.invoke();
        this.listener.dismiss();
    }
}
