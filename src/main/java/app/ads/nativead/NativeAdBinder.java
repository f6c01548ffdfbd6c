/*
 * After the superclass binds a native ad, the ad's text fields, icon URI and image URIs are
 * gathered into one map and sent as a single YandexMetrica analytics event.
 */
package app.ads.nativead;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class NativeAdBinder extends NativeAdViewHolder {
    public NativeAdBinder(View view) {
        super(view);
    }

    @Override
    public void bindNativeAd(NativeAd nativeAd) {
        super.bindNativeAd(nativeAd);

        // Text fields go in as returned, so a missing headline or body is stored as a null value
        // under its key.
        HashMap map = MapsKt.hashMapOf(new Pair("headline", nativeAd.getHeadline()), new Pair("body", nativeAd.getBody()), new Pair("cta", nativeAd.getCallToAction()), new Pair("advertiser", nativeAd.getAdvertiser()));

        // With an icon, the key holds its URI text, or null when the icon has no URI; without an
        // icon it holds an empty string.
        if (nativeAd.getIcon() != null) {
            NativeAd.Image icon = nativeAd.getIcon();
            String iconUri = null;
            if (icon != null) {
                Uri uri = icon.getUri();
                if (uri != null) {
                    iconUri = uri.toString();
                }
            }

            map.put("icon", iconUri);
        } else {
            map.put("icon", "");
        }

        Collection images = nativeAd.getImages();
        if (!images.isEmpty()) {
            int index = 0;

            // Keys follow image order: the first image is image_0 and the second image_1, and an
            // image without a URI is stored as null.
            for (Iterator<NativeAd.Image> iterator = nativeAd.getImages().iterator(); iterator.hasNext(); ++index) {
                NativeAd.Image image = iterator.next();
                StringBuilder key = new StringBuilder();
                key.append("image_");
                key.append(index);
                Uri uri = image.getUri();
                map.put(key.toString(), uri != null ? uri.toString() : null);
            }
        }

        // One event per bound ad, sent after super.bindNativeAd has run.
        YandexMetrica.reportEvent("NativeAdPopulatedWith", map);
    }
}
