/*
 * Bridges the ad library's app-open load callback into a waiting coroutine: the coroutine resumes
 * with the loaded AppOpenAd on success and with null on failure, so the caller gets a nullable ad
 * rather than an exception.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadContinuation extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {

    public final Continuation<AppOpenAd> continuation;

    public AppOpenLoadContinuation(Continuation<? super AppOpenAd> continuation) {
        super();
        this.continuation = (Continuation<AppOpenAd>) continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        this.continuation.resumeWith(null);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.continuation.resumeWith(ad);
    }

}
