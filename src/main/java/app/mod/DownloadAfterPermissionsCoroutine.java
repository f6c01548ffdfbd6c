/*
 * Wraps one call to the fragment's downloadAfterPermissionsCoroutine as a Kotlin suspend lambda,
 * so that it can be launched as a coroutine. create and invoke each build a fresh instance that
 * holds the same fragment. invokeSuspend then runs straight through without ever suspending.
 */
package app.mod;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment$downloadAfterPermissionsReceived$1", f = "ModItemFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAfterPermissionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ModItemFragment fragment;

    public DownloadAfterPermissionsCoroutine(ModItemFragment modItemFragment, Continuation<? super DownloadAfterPermissionsCoroutine> d2) {
        super(2, (Continuation) d2);
        this.fragment = modItemFragment;
    }

    @Override // Function2
    public Object invoke(Object scope, Object continuation) {
        DownloadAfterPermissionsCoroutine downloadAfterPermissionsCoroutine = new DownloadAfterPermissionsCoroutine(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The new instance runs at once and its result is discarded, so invoke returns Unit no
        // matter what the fragment call does.
        downloadAfterPermissionsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any fragment call is made.
        ResultKt.throwOnFailure(obj);
		this.fragment.downloadAfterPermissionsCoroutine();
		return Unit.INSTANCE;
    }

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> d2) {
		return (Continuation<Unit>) (Continuation) new DownloadAfterPermissionsCoroutine(this.fragment, (Continuation) d2);
	}
}
