/*
 * Navigation directions carrying one int, stored under the key modId, the same key
 * ModItemFragmentArgs.fromBundle reads back.
 */
package home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torravik.mods.minecraft.texture_pack.R

/**
 * Home to the mod item screen, which reads the id as modId.
 */
data class DetailsNavAction(val modId: Int) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_mod_item

    override fun getArguments(): Bundle = Bundle().apply { putInt("modId", modId) }
}
