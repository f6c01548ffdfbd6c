package app.mod;

import androidx.annotation.StringRes;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import app.splitinstall.z_2;

public final class ModItemResources {

	/**
	 * Looks up the string resource, passes it with message to z_2.d, and returns it unchanged.
	 */
	public static String resolveString(ModItemFragment fragment, @StringRes int stringResId, String message) {
		String string = fragment.getResources().getString(stringResId);
		z_2.d(string, message);
		return string;
	}
}
