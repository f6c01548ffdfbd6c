package app.mod;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import app.splitinstall.z_2;

import java.io.File;

@v0.e_2(c = "com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment$setupOpenModButton$1$1", f = "ModItemFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenModCoroutine extends v0.i_2 implements a1.p_2 {

	public final ModItemFragment fragment;

    public OpenModCoroutine(ModItemFragment modItemFragment, t0.d_2<? super OpenModCoroutine> d2) {
        super(2, (t0.d_2) d2);
        this.fragment = modItemFragment;
    }

    @Override // a1.p_2
    public Object invoke(Object scope, Object continuation) {
        return new OpenModCoroutine(this.fragment, (t0.d_2) continuation).invokeSuspend(p0.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p0.e_2.C(obj);
		ModItemViewModel viewModel = this.fragment.vm;
		if (viewModel == null) {
			z_2.l("vm");
			throw null;
		}
		// If no download path exists, the click only logs an error and nothing opens.
		if (viewModel.downloadPath.getValue() == null) {
			Log.e("ModItemFragment", "downloadPath is null when user clicked open mod button");
		} else {
			FragmentActivity activity = this.fragment.requireActivity();
			String authority = this.fragment.getString(com.torravik.mods.minecraft.texture_pack.R.string.file_provider_authority);
			ModItemViewModel viewModel2 = this.fragment.vm;
			if (viewModel2 == null) {
				z_2.l("vm");
				throw null;
			}
			// The path must lie inside a directory configured for this FileProvider authority.
			// Otherwise getUriForFile throws IllegalArgumentException.
			Uri uriForFile = FileProvider.getUriForFile(activity, authority, new File((String) viewModel2.downloadPath.getValue()));
			// Mode 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, granted here to this app's own
			// package.
			this.fragment.requireActivity().grantUriPermission(this.fragment.requireActivity().getPackageName(), uriForFile, 1);
			Intent intent = new Intent("android.intent.action.VIEW");
			// The wildcard type lets any app that views content handle the file.
			intent.setDataAndType(uriForFile, "*/*");
			// This flag gives the receiving app read access to the content URI.
			intent.addFlags(1);
			this.fragment.requireActivity().startActivity(intent);
		}
		return p0.i_2.a;
    }

	@Override
	public final t0.d_2<p0.i_2> create(Object obj, t0.d_2<?> d2) {
		return (t0.d_2<p0.i_2>) (t0.d_2) new OpenModCoroutine(this.fragment, (t0.d_2) d2);
	}
}
