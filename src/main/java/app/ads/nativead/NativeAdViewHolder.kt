/*
 * Binds one native ad to a list row. Each text asset is written into its view, and that view is
 * registered on the NativeAdView. Picasso loads the icon, and the ad itself is attached last.
 */
package app.ads.nativead

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.squareup.picasso.Picasso
import com.torravik.mods.minecraft.texture_pack.R

/**
 * Fills the native ad layout inside the given view and registers the ad on its NativeAdView.
 */
open class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bindNativeAd(nativeAd: NativeAd) {
        val adView = itemView.findViewById<NativeAdView>(R.id.native_ad_view)
        // A null asset leaves its text view empty, but the view is still registered.
        adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline).apply { text = nativeAd.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.ad_body).apply { text = nativeAd.body }
        adView.callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action).apply { text = nativeAd.callToAction }
        adView.advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser).apply { text = nativeAd.advertiser }
        val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val iconUri = nativeAd.icon?.uri
        // The icon is shown only when the ad has one.
        if (iconUri == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            // Picasso loads the image off the main thread and sets it into the view when it is
            // done.
            Picasso.get().load(iconUri).into(iconView)
        }
        adView.iconView = iconView
        // Runs only after every asset view is registered, so the ad is attached with its full set
        // of views.
        adView.setNativeAd(nativeAd)
    }
}
