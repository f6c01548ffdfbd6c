// Stand-in for the Google Mobile Ads SDK (not served here): result of a full-screen ad load; both methods empty here.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
