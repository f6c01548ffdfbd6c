/*
 * Navigation directions object that carries one integer from the download screen to the mod item
 * screen. It supplies the action id and packs the index into a Bundle. Equality and hashing depend
 * only on that index, so two instances with the same index are interchangeable as directions.
 */
package download;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torravik.mods.minecraft.texture_pack.R;

public final class ActionDownloadFragmentToModItemFragment implements NavDirections {
    public final int index;
    public ActionDownloadFragmentToModItemFragment(int index) {
        this.index = index;
    }
    @Override
    public int getActionId() {
        return R.id.action_download_fragment_to_mod_item_fragment;
    }
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The field is called index but is stored under the key "modId", so the receiving screen
        // must read "modId" to get it back.
        result.putInt("modId", this.index);
        return result;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionDownloadFragmentToModItemFragment)) return false;
        ActionDownloadFragmentToModItemFragment action = (ActionDownloadFragmentToModItemFragment) other;
        return (index == action.index);
    }
    public int hashCode() {
        return index;
    }
    public String toString() {
        return new StringBuilder("ActionDownloadFragmentToModItemFragment(index=").append(index).append(')').toString();
    }
}
