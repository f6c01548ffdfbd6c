// Stand-in for the Google Mobile Ads SDK (not served here): a native test ad whose texts name its ad unit.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * Concrete here, with fixed texts. The SDK's NativeAd is abstract and filled from the served ad.
 */
public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Test headline for " + adUnitId;
    }

    public String getBody() {
        return "Test body for " + adUnitId;
    }

    public String getCallToAction() {
        return "Test action for " + adUnitId;
    }

    public String getAdvertiser() {
        return "Test advertiser for " + adUnitId;
    }

    /** Test ads have no icon. */
    public Image getIcon() {
        return null;
    }

    /** Test ads have no images. */
    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
