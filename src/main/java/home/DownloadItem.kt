/*
 * Immutable row model for the home list; every field but id has a default, so ad rows and
 * catalogue rows share this class, and status is filled in later through copy.
 */
package home

import com.google.android.gms.ads.nativead.NativeAd
import com.torravik.mods.minecraft.texture_pack.ui.home.HomeItemType

/**
 * One home list entry: a catalogue texture pack, or an ad row carrying its native ad.
 */
data class DownloadItem(
    @JvmField val id: Int,
    val type: HomeItemType = HomeItemType.ITEM,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val url: String = "",
    val fileName: String = "",
    val status: String = "",
    val nativeAd: NativeAd? = null
) {
    val key: String get() = url
    val label: String get() = title
}
