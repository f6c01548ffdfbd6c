package app.mod;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

public final class RewardEarnedLambda extends b1.k_2 implements a1.l_2 {

    public final ModItemFragment fragment;

    public RewardEarnedLambda(ModItemFragment modItemFragment) {
        super(1);
        this.fragment = modItemFragment;
    }

    @Override // a1.l_2
    public Object invoke(Object rewardItem) {
        ModItemFragment modItemFragment = this.fragment;
        int initialValue = ModItemFragment.initialValue;
        modItemFragment.proceedAfterAd();
        return p0.i_2.a;
    }
}
