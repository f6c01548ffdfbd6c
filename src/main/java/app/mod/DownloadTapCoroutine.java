/*
 * Handles a tap on the download button as a coroutine body. It first reports the tap with the
 * item's title and URL. Then it either starts the download directly or, when the platform wants a
 * rationale for the storage permission, warns the user and asks for that permission. Every read of
 * the fragment's vm throws if vm has not been set yet, so vm must be assigned before this
 * coroutine runs.
 */
package app.mod;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;
import com.yandex.metrica.YandexMetrica;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment$setupDownloadButtonFlow$1$1", f = "ModItemFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadTapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ModItemFragment fragment;

    public DownloadTapCoroutine(ModItemFragment modItemFragment, Continuation<? super DownloadTapCoroutine> d2) {
        super(2, (Continuation) d2);
        this.fragment = modItemFragment;
    }

    @Override // Function2
    public Object invoke(Object scope, Object continuation) {
        return new DownloadTapCoroutine(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
		Pair[] pairs = new Pair[2];
		ModItemViewModel viewModel = this.fragment.vm;
		// A null vm means the property was never initialised:
		// throwUninitializedPropertyAccessException throws, and the throw null after it is never
		// reached.
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vm");
			throw null;
		}
		pairs[0] = new Pair<>("title", viewModel.title.getValue());
		ModItemViewModel viewModel2 = this.fragment.vm;
		if (viewModel2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vm");
			throw null;
		}
		pairs[1] = new Pair<>("modUrl", viewModel2.url.getValue());
		// The event map holds two entries, title and modUrl, taken from the view model's current
		// values at the moment of the tap.
		HashMap eventParameters = MapsKt.hashMapOf(pairs);
		YandexMetrica.reportEvent("ModItemDownloadTapped", eventParameters);
		// The platform returns true for this check only after the user has denied the permission
		// before. A first request and an already-granted permission both skip the prompt and go
		// straight to downloadAfterPermissionsCoroutine.
		if (!this.fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
			this.fragment.downloadAfterPermissionsCoroutine();
		} else {
			// The warning and toast appear only while the permission is still denied.
			if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
				Pair[] pairs2 = new Pair[2];
				ModItemViewModel viewModel3 = this.fragment.vm;
				if (viewModel3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("vm");
					throw null;
				}
				pairs2[0] = new Pair<>("title", viewModel3.title.getValue());
				ModItemViewModel viewModel4 = this.fragment.vm;
				if (viewModel4 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("vm");
					throw null;
				}
				pairs2[1] = new Pair<>("modUrl", viewModel4.url.getValue());
				HashMap eventParameters2 = MapsKt.hashMapOf(pairs2);
				// This event uses the same title/modUrl pair as the tap event, so the two can be
				// matched per item.
				YandexMetrica.reportEvent("ModItemPermissionsRequired", eventParameters2);
				ModItemFragment modItemFragment = this.fragment;
				String string = modItemFragment.getString(com.torravik.mods.minecraft.texture_pack.R.string.toast_error_write_permission_required);
				Toast.makeText(modItemFragment.requireActivity(), string, Toast.LENGTH_SHORT).show();
			}
			// A finishing activity ends the flow here without a permission request, even if the
			// toast above was already shown.
			if (this.fragment.requireActivity().isFinishing()) {
				return Unit.INSTANCE;
			}
			// Results come back under this request code. The result handler must check that same
			// code.
			this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, ModItemFragment.REQUEST_CODE_WRITE_STORAGE_GRANTED);
		}
		return Unit.INSTANCE;
    }

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> d2) {
		return (Continuation<Unit>) (Continuation) new DownloadTapCoroutine(this.fragment, (Continuation) d2);
	}
}
