/*
 * Reacts to the full-screen rewarded ad ending and hands control back to the
 * RewardInterstitialFlow it was built with.
 */
package download;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final RewardInterstitialFlow listener;
    public AdDismissCallback(RewardInterstitialFlow listener) {
        this.listener = listener;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // A normal dismissal only closes the flow; onDismiss is not invoked here, unlike the
        // failure path below.
        this.listener.dismiss();
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        super.onAdFailedToShowFullScreenContent(p0);
        // When the ad cannot be shown, the error code and message go out as an analytics event.
        // The flow's onDismiss callback then runs before the flow is dismissed, so the caller
        // learns the ad never appeared.
        YandexMetrica.reportEvent("RewardedInterFailedToShow", MapsKt.mapOf(new Pair<>("errorCode", Integer.valueOf(p0.getCode())), new Pair<>("errorMessage", p0.getMessage())));
        this.listener.onDismiss.invoke();
        this.listener.dismiss();
    }
}
