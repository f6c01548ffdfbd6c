package app.mod;

import androidx.annotation.StringRes;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ModItemResources {

	/**
	 * Looks up the string resource, passes it with message to Intrinsics.checkNotNullExpressionValue, and returns it unchanged.
	 */
	public static String resolveString(ModItemFragment fragment, @StringRes int stringResId, String message) {
		String string = fragment.getResources().getString(stringResId);
		Intrinsics.checkNotNullExpressionValue(string, message);
		return string;
	}
}
