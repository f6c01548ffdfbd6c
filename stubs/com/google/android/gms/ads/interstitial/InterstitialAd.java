// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial test ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.TestAdServer;

public class InterstitialAd extends TestAdServer.FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        TestAdServer.load(adUnitId, callback, new InterstitialAd());
    }

    /**
     * Nothing is shown. Only the events are posted.
     */
    public void show(Activity activity) {
        present(null);
    }
}
