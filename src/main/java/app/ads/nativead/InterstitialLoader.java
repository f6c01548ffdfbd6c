/*
 * Loads interstitial ads for one Activity and ad unit and reports outcomes through a LoadCallback.
 * Construction starts the first load, and FullScreenListener starts each later one after an ad
 * closes or fails to show. A loaded ad gets a FullScreenListener bound to this loader and is kept
 * in interstitialAd, which stays null until the first success and is replaced on each later one.
 */
package app.ads.nativead;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class InterstitialLoader {
    public final Activity activity;
    public final String adUnitId;
    public final LoadCallback callback;
    public InterstitialAd interstitialAd;

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd interstitialAd);

        void onAdLoadFailed(LoadAdError error);

        void onAdShown();

        void onAdClosed();
    }

    public InterstitialLoader(Activity activity, String adUnitId, LoadCallback callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        // Runs only after all three fields are set, since the load callbacks read the callback
        // field.
        loadAd();
    }

    public final void loadAd() {
        Activity activity = this.activity;
        String adUnitId = this.adUnitId;
        // A fresh request is built for every load.
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        InterstitialAd.load(activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                // A failed load leaves interstitialAd unchanged, so a previously loaded ad is
                // still held.
                InterstitialLoader.this.callback.onAdLoadFailed(error);
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                super.onAdLoaded(ad);
                InterstitialLoader loader = InterstitialLoader.this;
                Objects.requireNonNull(loader);
                // Attached before the callback runs, so an ad shown from inside onAdLoaded already
                // reports its events.
                ad.setFullScreenContentCallback(new FullScreenListener(loader));
                InterstitialLoader.this.interstitialAd = ad;
                // The ad is stored before this call; an IllegalStateException from the callback is
                // swallowed, while other exceptions propagate.
                try {
                    InterstitialLoader.this.callback.onAdLoaded(ad);
                } catch (IllegalStateException e) {
                    // ignore
                }
            }
        });
    }
}
