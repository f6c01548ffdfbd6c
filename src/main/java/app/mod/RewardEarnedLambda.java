/*
 * A one-argument callback that ignores its argument and calls the fragment's proceedAfterAd, the
 * same step that ReloadModLambda takes.
 */
package app.mod;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardEarnedLambda extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ModItemFragment fragment;

    public RewardEarnedLambda(ModItemFragment modItemFragment) {
        super(1);
        this.fragment = modItemFragment;
    }

    @Override // Function1
    public Unit invoke(Object rewardItem) {
        ModItemFragment modItemFragment = this.fragment;
        modItemFragment.proceedAfterAd();
        return Unit.INSTANCE;
    }
}
