package app.mod;

import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;
import com.yandex.metrica.YandexMetrica;

import app.splitinstall.z_2;

import java.util.HashMap;

import q0.s_2;

@v0.e_2(c = "com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment$setupDownloadButtonFlow$1$1", f = "ModItemFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadTapCoroutine extends v0.i_2 implements a1.p_2 {

	public final ModItemFragment fragment;

    public DownloadTapCoroutine(ModItemFragment modItemFragment, t0.d_2<? super DownloadTapCoroutine> d2) {
        super(2, (t0.d_2) d2);
        this.fragment = modItemFragment;
    }

    @Override // a1.p_2
    public Object invoke(Object scope, Object continuation) {
        return new DownloadTapCoroutine(this.fragment, (t0.d_2) continuation).invokeSuspend(p0.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p0.e_2.C(obj);
		// Both values are read from vm. A null vm throws before any analytics event is sent.
		p0.c_2[] pairs = new p0.c_2[2];
		ModItemViewModel viewModel = this.fragment.vm;
		if (viewModel == null) {
			z_2.l("vm");
			throw null;
		}
		pairs[0] = new p0.c_2<>("title", viewModel.title.getValue());
		ModItemViewModel viewModel2 = this.fragment.vm;
		if (viewModel2 == null) {
			z_2.l("vm");
			throw null;
		}
		pairs[1] = new p0.c_2<>("modUrl", viewModel2.url.getValue());
		HashMap eventParameters = s_2.G(pairs);
		YandexMetrica.reportEvent("ModItemDownloadTapped", eventParameters);
		// The rationale check returns false when the permission was never requested or is already
		// granted. In that case coins are spent right away and no permission request is made.
		if (!this.fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
			ModItemFragment.spendCoinsAndProceed(this.fragment);
		} else {
			// 0 is PERMISSION_GRANTED. The warning and toast appear only while the permission is
			// still denied.
			if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
				p0.c_2[] pairs2 = new p0.c_2[2];
				ModItemViewModel viewModel3 = this.fragment.vm;
				if (viewModel3 == null) {
					z_2.l("vm");
					throw null;
				}
				pairs2[0] = new p0.c_2<>("title", viewModel3.title.getValue());
				ModItemViewModel viewModel4 = this.fragment.vm;
				if (viewModel4 == null) {
					z_2.l("vm");
					throw null;
				}
				pairs2[1] = new p0.c_2<>("modUrl", viewModel4.url.getValue());
				HashMap eventParameters2 = s_2.G(pairs2);
				YandexMetrica.reportEvent("ModItemPermissionsRequired", eventParameters2);
				ModItemFragment modItemFragment = this.fragment;
				String string = modItemFragment.getString(com.torravik.mods.minecraft.texture_pack.R.string.toast_error_write_permission_required);
				Toast.makeText(modItemFragment.requireActivity(), string, 0).show();
			}
			// The permission request is skipped if the activity is finishing.
			if (this.fragment.requireActivity().isFinishing()) {
				return p0.i_2.a;
			}
			// Results come back under request code 14568. The result handler must check that same
			// code.
			ActivityCompat.requestPermissions(this.fragment.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 14568);
		}
		return p0.i_2.a;
    }

	@Override
	public final t0.d_2<p0.i_2> create(Object obj, t0.d_2<?> d2) {
		return (t0.d_2<p0.i_2>) (t0.d_2) new DownloadTapCoroutine(this.fragment, (t0.d_2) d2);
	}
}
