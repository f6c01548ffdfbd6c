/*
 * Distinguishes regular home list entries from ad entries.
 */
package com.torravik.mods.minecraft.texture_pack.ui.home;

public enum HomeItemType {
   ITEM,
   AD;
}
