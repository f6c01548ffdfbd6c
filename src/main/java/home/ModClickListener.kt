/*
 * Tap handler for a home list row that starts the ad dialog coroutine with the adapter, fragment
 * and item it was built with.
 */
package home

import android.view.View
import com.torravik.mods.minecraft.texture_pack.ui.home.AdDialogCoroutine
import com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the ad dialog flow of the tapped pack on the main dispatcher.
 */
class ModClickListener(
    private val adapter: HomeFragment.ModsListAdapter,
    private val fragment: HomeFragment,
    private val item: DownloadItem
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // A new scope is made on each tap; the cast lets the coroutine object serve as the launch
        // block, whose receiver type it must match.
        CoroutineScope(Dispatchers.Main).launch(
            block = AdDialogCoroutine(fragment, item, adapter, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
