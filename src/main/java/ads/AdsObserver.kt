/*
 * Serves two roles in one class, chosen by which constructor built it. Holding the view model, it
 * takes an update of loaded native ads, merges them with the stored catalogue entries into one row
 * list and writes that list to modsLive. Holding the fragment, it takes such a row list and shows
 * it in the mods list. The branch in onChanged relies on exactly one of the two fields being set.
 */
package ads

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.torravik.mods.minecraft.texture_pack.R
import com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment
import com.torravik.mods.minecraft.texture_pack.ui.home.HomeItemType
import home.DownloadItem
import home.HomeViewModel

/**
 * With the view model it turns the list ads into AD rows spread among the catalogue entries; with
 * the fragment it hands the rows to the list and hides the spinner.
 */
class AdsObserver private constructor(
    private val viewModel: HomeViewModel?,
    private val fragment: HomeFragment?
) : Observer<Any?> {
    constructor(viewModel: HomeViewModel) : this(viewModel, null)
    constructor(fragment: HomeFragment) : this(null, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (viewModel != null) {
            val mods = viewModel.modRepository.getAll()
            // A null update counts as no ads, so the rows are just the entries.
            val ads = value as List<NativeAd>? ?: emptyList()
            val rows = ArrayList(mods)
            // Ad j goes after (j + 1) / (ads + 1) of the entries: 5 entries and 3 ads give
            // entry, ad, entry, ad, entry, ad, entry, entry.
            ads.forEachIndexed { j, ad ->
                rows.add((j + 1) * mods.size / (ads.size + 1) + j, DownloadItem(id = -1, type = HomeItemType.AD, nativeAd = ad))
            }
            viewModel.modsLive.value = rows
            return
        }
        // With no view, the fragment's layout is gone or not yet made, and the update is dropped.
        val view = fragment!!.view ?: return
        val adapter = view.findViewById<RecyclerView>(R.id.list_of_mods).adapter as HomeFragment.ModsListAdapter
        adapter.items = value as List<DownloadItem>
        adapter.notifyDataSetChanged()
        view.findViewById<View>(R.id.content_not_ready).visibility = View.GONE
    }
}
