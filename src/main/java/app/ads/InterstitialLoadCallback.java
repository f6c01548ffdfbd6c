/*
 * Implements the interstitial loader's callback with empty bodies, so load, failure, shown and
 * closed events are all received and ignored.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.nativead.InterstitialLoader;

public final class InterstitialLoadCallback
        implements InterstitialLoader.LoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

    }

    @Override
    public void onAdLoadFailed(LoadAdError loadAdError) {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClosed() {

    }

}
