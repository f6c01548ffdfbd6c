/*
 * Opens the downloaded mod file in another app as a coroutine body. It reads the download path
 * from the fragment's view model and turns it into a content URI through a FileProvider, whose
 * authority comes from a string resource. It then starts a view intent that grants read access to
 * the receiving app. A missing path only logs an error, and an unset vm throws.
 */
package app.mod;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment$setupOpenModButton$1$1", f = "ModItemFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenModCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ModItemFragment fragment;

    public OpenModCoroutine(ModItemFragment modItemFragment, Continuation<? super OpenModCoroutine> d2) {
        super(2, (Continuation) d2);
        this.fragment = modItemFragment;
    }

    @Override // Function2
    public Object invoke(Object scope, Object continuation) {
        return new OpenModCoroutine(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
		ModItemViewModel viewModel = this.fragment.vm;
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vm");
			throw null;
		}
		// A null path only logs: no intent is started, and the coroutine returns Unit normally.
		if (viewModel.downloadPath.getValue() == null) {
			Log.e("ModItemFragment", "downloadPath is null when user clicked open mod button");
		} else {
			FragmentActivity activity = this.fragment.requireActivity();
			String authority = this.fragment.getString(com.torravik.mods.minecraft.texture_pack.R.string.file_provider_authority);
			ModItemViewModel viewModel2 = this.fragment.vm;
			if (viewModel2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("vm");
				throw null;
			}
			// getUriForFile throws IllegalArgumentException when the file lies outside the paths
			// configured for this authority.
			Uri uriForFile = FileProvider.getUriForFile(activity, authority, new File((String) viewModel2.downloadPath.getValue()));
			// Read access is granted here to this app's own package.
			this.fragment.requireActivity().grantUriPermission(this.fragment.requireActivity().getPackageName(), uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Intent intent = new Intent("android.intent.action.VIEW");
			// The wildcard type leaves the choice of handler to the system, so any viewer that
			// accepts content URIs can be offered.
			intent.setDataAndType(uriForFile, "*/*");
			// This flag passes temporary read access on to whichever app receives the intent.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// If no app can view the URI, startActivity throws ActivityNotFoundException, which is
			// not caught here.
			this.fragment.requireActivity().startActivity(intent);
		}
		return Unit.INSTANCE;
    }

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> d2) {
		return (Continuation<Unit>) (Continuation) new OpenModCoroutine(this.fragment, (Continuation) d2);
	}
}
