/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.torravik.mods.minecraft.texture_pack.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
  private val fragment: Fragment
) : Function0<Bundle> {
  override fun invoke(): Bundle {
    return fragment.arguments
      ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
  }
}
