/*
 * Returns the host activity's view model store, so view models kept there are shared with the
 * activity.
 */
package com.torravik.mods.minecraft.texture_pack.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
