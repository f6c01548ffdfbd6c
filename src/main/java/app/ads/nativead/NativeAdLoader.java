/*
 * Loads a fixed number of native ads through separate Google Mobile Ads loaders and delivers them
 * together. loadAds builds adCount loaders, stores each loaded ad under its loader's index in
 * loadedAds and records each loader in loaders. When an ad arrives or a load fails and no loader
 * in loaders reports isLoading, the collected ads go to the NativeAdsCallback as one list.
 * DefaultAdListener forwards load events to the optional AdListener passed at construction.
 */
package app.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class NativeAdLoader {
    public final Context context;
    public final int adCount;
    public final String adUnitId;
    /**
     * May be null, in which case loads still run but the collection step is skipped.
     */
    public NativeAdsCallback listener;
    public final AdListener adListener;
    /**
     * Keyed by the loader's position as a string, "0" for the first; a later ad for the same
     * position replaces the earlier one.
     */
    public final HashMap<String, NativeAd> loadedAds;
    /**
     * loadAds only appends to this list, so calling it twice leaves 2 × adCount loaders in the
     * busy check.
     */
    public ArrayList<AdLoader> loaders;

    public final void loadAds() {
        int count = this.adCount;

        for (int i = 0; i < count; ++i) {
            // The captured index ties each loader's ad to its own key in loadedAds.
            final int index = i;
            // Every loader gets a DefaultAdListener and native ad options that start video muted.
            final AdLoader adLoader = (new AdLoader.Builder(this.context, this.adUnitId)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    loadedAds.put(String.valueOf(index), nativeAd);

                    // Report only once no loader is still busy.
                    Iterator<AdLoader> iterator = NativeAdLoader.this.loaders.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isLoading()) {
                            return;
                        }
                    }

                    NativeAdsCallback callback = NativeAdLoader.this.listener;
                    if (callback != null) {
                        // The list is copied from HashMap values, so its order need not follow the
                        // loader indices.
                        Collection<NativeAd> ads = loadedAds.values();
                        ArrayList<NativeAd> list = new ArrayList<>();
                        Iterator<NativeAd> adIterator = ads.iterator();

                        while (adIterator.hasNext()) {
                            list.add(adIterator.next());
                        }

                        callback.onNativeAdsLoaded(list);
                    }
                }
            }).withAdListener(new NativeAdLoader.DefaultAdListener()).withNativeAdOptions((new NativeAdOptions.Builder()).setVideoOptions((new VideoOptions.Builder()).setStartMuted(true).build()).build()).build();
            // Each loader sends its own request built with default settings.
            adLoader.loadAd((new AdRequest.Builder()).build());
            // The loader is recorded only after loadAd has been called; this is the list both
            // listeners scan for busy loaders.
            this.loaders.add(adLoader);
        }
    }

    public NativeAdLoader(String name, Context context, int adCount, String adUnitId, NativeAdsCallback callback) {
        // Mask 0 keeps every argument as passed and leaves adListener null.
        this(name, context, adCount, adUnitId, callback, null, 0);
    }

    public NativeAdLoader(String name, Context context, int adCount, String adUnitId, NativeAdsCallback callback, AdListener listener, int mask) {
        // Bits of mask select default values for omitted arguments.
        if ((mask & 4) != 0) {
            // With bit 4 set the passed count is ignored, e.g. mask 4 with adCount 10 still loads
            // 3 ads.
            adCount = 3;
        }

        NativeAdsCallback adsCallback = callback;
        if ((mask & 16) != 0) {
            // With bit 16 set the callback is dropped, so the ads are collected but no callback
            // receives them.
            adsCallback = null;
        }

        this.context = context;
        this.adCount = adCount;
        this.adUnitId = adUnitId;
        this.listener = adsCallback;
        this.adListener = listener;
        this.loadedAds = new HashMap<>();
        this.loaders = new ArrayList<>();
    }

    /**
     * Hands each ad event to the caller's listener, if one was given. A failed loader still reports
     * the ads collected so far once no loader is busy, so the callback is not left waiting.
     */
    public final class DefaultAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            // Called per loader event; the caller's listener is optional.
            if (adListener != null) adListener.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            if (adListener != null) adListener.onAdFailedToLoad(error);
            for (AdLoader loader : loaders) {
                if (loader.isLoading()) {
                    return;
                }
            }
            // A fresh list is built from the stored ads, which may hold fewer than adCount
            // entries, or none if every load failed.
            if (listener != null) listener.onNativeAdsLoaded(new ArrayList<>(loadedAds.values()));
        }
    }
}
