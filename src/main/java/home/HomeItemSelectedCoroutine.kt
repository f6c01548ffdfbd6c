/*
 * Suspending HomeFragment extension whose only step is calling loadNativeAd.
 */
package home

import com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment

suspend fun HomeFragment.onItemSelectedCoroutine() {
    loadNativeAd()
}
