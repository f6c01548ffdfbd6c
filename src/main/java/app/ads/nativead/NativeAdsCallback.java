package app.ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Callback that receives the list of loaded NativeAds.
 */
public interface NativeAdsCallback {
    /**
     * Receives the whole batch of loaded ads in one call.
     */
    void onNativeAdsLoaded(ArrayList<NativeAd> ads);
}
