/*
 * Relays full-screen events of a loaded interstitial to the InterstitialLoader's LoadCallback and
 * keeps an ad ready. After the ad is dismissed or fails to show, it reports onAdClosed and then
 * starts a new load.
 */
package app.ads.nativead;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenListener extends FullScreenContentCallback {
    public final InterstitialLoader loader;

    public FullScreenListener(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        this.loader.callback.onAdClosed();
        // The interstitialAd field keeps the old ad until this new load succeeds.
        this.loader.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        super.onAdFailedToShowFullScreenContent(p0);
        this.loader.callback.onAdClosed();
        this.loader.loadAd();
    }

    @Override
    public void onAdImpression() {
        // Impressions go only to the superclass and are not reported to the callback.
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        this.loader.callback.onAdShown();
    }
}
