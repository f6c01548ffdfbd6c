/*
 * Bridges a native ad load callback to a suspended coroutine, resuming it with the first loaded
 * ad, or with null when the list is empty.
 */
package com.torravik.mods.minecraft.texture_pack.ui.home

import com.google.android.gms.ads.nativead.NativeAd
import app.ads.nativead.NativeAdsCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdsLoadCallback(
  private val continuation: Continuation<NativeAd?>
) : NativeAdsCallback {
  override fun onNativeAdsLoaded(list: ArrayList<NativeAd>) {
    if (list.isEmpty()) {
      continuation.resume(null)
      return
    }
    continuation.resume(list.first())
  }
}
