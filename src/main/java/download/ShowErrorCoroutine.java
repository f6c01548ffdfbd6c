/*
 * Coroutine body for the error state, launched when the status stream reports "error". It hides
 * the spinner and the open-mod button and shows a short toast asking the user to try again. Unlike
 * the finished state, it leaves the text view and the button with whatever visibility they had.
 */
package download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torravik.mods.minecraft.texture_pack.R;
import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment$onViewCreated$3$2", f = "DownloadProcessFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadProcessFragment fragment;
    public ShowErrorCoroutine(DownloadProcessFragment downloadProcessFragment, Continuation<? super ShowErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = downloadProcessFragment;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        ShowErrorCoroutine coroutine = new ShowErrorCoroutine(this.fragment, (Continuation) p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowErrorCoroutine(this.fragment, (Continuation) continuation);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((LinearLayout) this.fragment._$_findCachedViewById(R.id.downloadingSpinner)).setVisibility(View.GONE);
        ((Button) this.fragment._$_findCachedViewById(R.id.openModButton)).setVisibility(View.GONE);
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.error_download_error_try_again), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
