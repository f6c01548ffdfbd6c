package app.mod;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

public final class ReloadModLambda extends b1.k_2 implements a1.a_2 {

    public final ModItemFragment fragment;

    public ReloadModLambda(ModItemFragment modItemFragment) {
        super(0);
        this.fragment = modItemFragment;
    }

    @Override // a1.a_2
    public Object invoke() {
        ModItemFragment modItemFragment = this.fragment;
        int initialValue = ModItemFragment.initialValue;
        modItemFragment.proceedAfterAd();
        return p0.i_2.a;
    }
}
