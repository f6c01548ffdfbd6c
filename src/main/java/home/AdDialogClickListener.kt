/*
 * Holds the fragment, the chosen item id and the open dialog, so one tap both closes the dialog
 * and navigates home to that item's details.
 */
package home

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.findNavController
import com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment

/**
 * The ad dialog's download button: closes the dialog and opens the pack's details.
 */
class AdDialogClickListener(
    private val fragment: HomeFragment,
    private val itemId: Int,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        fragment.findNavController().navigate(DetailsNavAction(itemId))
    }
}
