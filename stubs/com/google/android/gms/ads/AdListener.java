// Stand-in for the Google Mobile Ads SDK (not served here): ad loader events; both methods empty here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
