// Stand-in for the Google Mobile Ads SDK (not served here): the local test ad server the other stand-ins answer through.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Settings are Java system properties, read at call time. */
public final class TestAdServer {
    private TestAdServer() {}

    /** Runs r later on the main looper, never inside the caller. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** False when "ads.stub.nofill" (comma-separated ad unit ids) names this unit. */
    public static boolean fills(String adUnitId) {
        for (String id : System.getProperty("ads.stub.nofill", "").split(",")) {
            if (id.trim().length() > 0 && id.trim().equals(adUnitId)) return false;
        }
        return true;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    public static String rewardType() {
        return System.getProperty("ads.stub.reward.type", "Download");
    }

    public static int rewardAmount() {
        return Integer.parseInt(System.getProperty("ads.stub.reward.amount", "2").trim());
    }

    /** Answers a load: posts onAdLoaded(ad), or onAdFailedToLoad(no fill) for a no-fill unit. */
    public static <T> void load(final String adUnitId, final AdLoadCallback<T> callback, final T ad) {
        post(() -> {
            if (fills(adUnitId)) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(noFill());
        });
    }

    /** Base of the full-screen test ads: shows once, reporting each event after show() returns. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;
        private boolean shown;

        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /** Showed, impression, then reward (if any), then dismissed; a second show fails. */
        protected final void present(final Runnable reward) {
            if (shown) {
                post(() -> {
                    if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
                });
                return;
            }
            shown = true;
            // All four events run in one main-looper task right after show. The Mobile Ads SDK
            // reports dismissal only when the user closes the ad.
            post(() -> {
                if (callback != null) callback.onAdShowedFullScreenContent();
                if (callback != null) callback.onAdImpression();
                if (reward != null) reward.run();
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
