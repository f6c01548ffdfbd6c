/*
 * Reads the modId argument back from a navigation bundle; a missing key gives 0.
 */
package mod

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModItemFragmentArgs(val modId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModItemFragmentArgs = ModItemFragmentArgs(bundle.getInt("modId"))
    }
}
