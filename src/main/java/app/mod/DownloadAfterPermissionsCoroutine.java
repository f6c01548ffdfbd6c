package app.mod;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

/**
 * Runs after permissions are received. The body has no suspension points, so invokeSuspend
 * finishes in a single step.
 */
@v0.e_2(c = "com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment$downloadAfterPermissionsReceived$1", f = "ModItemFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAfterPermissionsCoroutine extends v0.i_2 implements a1.p_2 {

	public final ModItemFragment fragment;

    public DownloadAfterPermissionsCoroutine(ModItemFragment modItemFragment, t0.d_2<? super DownloadAfterPermissionsCoroutine> d2) {
        super(2, (t0.d_2) d2);
        this.fragment = modItemFragment;
    }

    @Override // a1.p_2
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs it at once. The call always returns Unit,
        // whatever the body produced.
        DownloadAfterPermissionsCoroutine downloadAfterPermissionsCoroutine = new DownloadAfterPermissionsCoroutine(this.fragment, (t0.d_2) continuation);
        p0.i_2 unit = p0.i_2.a;
        downloadAfterPermissionsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p0.e_2.C(obj);
		ModItemFragment.spendCoinsAndProceed(this.fragment);
		return p0.i_2.a;
    }

	@Override
	public final t0.d_2<p0.i_2> create(Object obj, t0.d_2<?> d2) {
		return (t0.d_2<p0.i_2>) (t0.d_2) new DownloadAfterPermissionsCoroutine(this.fragment, (t0.d_2) d2);
	}
}
