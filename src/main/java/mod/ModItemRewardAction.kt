/*
 * Navigation directions that put an int under index and a long under downloadId; the receiving
 * screen must read them back with those keys and types.
 */
package mod

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torravik.mods.minecraft.texture_pack.R

/**
 * Mod item to the download process screen of the pack at index, following downloadId.
 */
data class ModItemRewardAction(val index: Int, val downloadId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_mod_item_to_download

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("index", index)
        putLong("downloadId", downloadId)
    }
}
