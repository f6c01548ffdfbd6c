/*
 * A no-argument callback that calls the fragment's proceedAfterAd and returns Unit; it holds
 * nothing but the fragment.
 */
package app.mod;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadModLambda extends Lambda<Unit> implements Function0<Unit> {

    public final ModItemFragment fragment;

    public ReloadModLambda(ModItemFragment modItemFragment) {
        // super(0) records this function's arity as zero arguments.
        super(0);
        this.fragment = modItemFragment;
    }

    @Override // Function0
    public Unit invoke() {
        ModItemFragment modItemFragment = this.fragment;
        modItemFragment.proceedAfterAd();
        return Unit.INSTANCE;
    }
}
